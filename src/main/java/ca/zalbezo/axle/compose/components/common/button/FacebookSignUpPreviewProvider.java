package ca.zalbezo.axle.compose.components.common.button;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import ca.zalbezo.axle.compose.components.foundation.ButtonPreviewData;
import ca.zalbezo.axle.compose.components.foundation.ButtonSize;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies Compose preview variants of a Facebook sign-up button with the same label.
 */
final class FacebookSignUpPreviewProvider implements PreviewParameterProvider<ButtonPreviewData> {
    @NotNull
    private final String text = "Sign up with Facebook";

    @NotNull
    public final String getText() {
        return this.text;
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<ButtonPreviewData> getValues() {
        // Eight variants: default or Small size, each with the fifth flag false or true. Each has
        // its own int argument, which appears to act as a mask of defaults for the generated
        // constructor (30, 22, 26, 18, 14, 6, 10, 2).
        return SequencesKt.sequenceOf(new ButtonPreviewData[]{new ButtonPreviewData(this.text, 0, null, false, false, 30, null), new ButtonPreviewData(this.text, 0, null, false, false, 22, null), new ButtonPreviewData(this.text, 0, ButtonSize.Small, false, false, 26, null), new ButtonPreviewData(this.text, 0, ButtonSize.Small, false, false, 18, null), new ButtonPreviewData(this.text, 0, null, false, true, 14, null), new ButtonPreviewData(this.text, 0, null, false, true, 6, null), new ButtonPreviewData(this.text, 0, ButtonSize.Small, false, true, 10, null), new ButtonPreviewData(this.text, 0, ButtonSize.Small, false, true, 2, null)});
    }
}
