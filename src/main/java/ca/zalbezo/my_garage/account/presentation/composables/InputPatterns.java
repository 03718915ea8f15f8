package ca.zalbezo.my_garage.account.presentation.composables;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

final class InputPatterns {
    @NotNull
    public static final InputPatterns INSTANCE = new InputPatterns();
    @NotNull
    private static final Regex WORD_PATTERN = new Regex("^\\w*$");
    @NotNull
    private static final Regex DIGITS_PATTERN = new Regex("^\\d*$");

    private InputPatterns() {
    }

    @NotNull
    public final Regex getWordPattern() {
        return WORD_PATTERN;
    }

    @NotNull
    public final Regex getDigitsPattern() {
        return DIGITS_PATTERN;
    }
}
