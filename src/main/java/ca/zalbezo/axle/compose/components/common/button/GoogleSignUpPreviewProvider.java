/*
 * Supplies Compose preview parameters for a Google sign-up button. All eight ButtonPreviewData
 * entries share the same label and 0 as the second argument, and between them they cover each
 * combination of Large or Small size with the two boolean arguments.
 */
package ca.zalbezo.axle.compose.components.common.button;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import ca.zalbezo.axle.compose.components.foundation.ButtonPreviewData;
import ca.zalbezo.axle.compose.components.foundation.ButtonSize;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

final class GoogleSignUpPreviewProvider implements PreviewParameterProvider<ButtonPreviewData> {
    @NotNull
    private final String text = "Sign up with Google";

    @NotNull
    public final String getText() {
        return this.text;
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<ButtonPreviewData> getValues() {
        // Ordered so the first four entries pass false as the last boolean and the next four pass
        // true; within each group the order is Large true, Large false, Small true, Small false.
        return SequencesKt.sequenceOf(new ButtonPreviewData[]{new ButtonPreviewData(this.text, 0, ButtonSize.Large, true, false), new ButtonPreviewData(this.text, 0, ButtonSize.Large, false, false), new ButtonPreviewData(this.text, 0, ButtonSize.Small, true, false), new ButtonPreviewData(this.text, 0, ButtonSize.Small, false, false), new ButtonPreviewData(this.text, 0, ButtonSize.Large, true, true), new ButtonPreviewData(this.text, 0, ButtonSize.Large, false, true), new ButtonPreviewData(this.text, 0, ButtonSize.Small, true, true), new ButtonPreviewData(this.text, 0, ButtonSize.Small, false, true)});
    }
}
