package ca.zalbezo.axle.compose.components.common.button;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import ca.zalbezo.axle.compose.components.foundation.ButtonPreviewData;
import ca.zalbezo.axle.compose.components.foundation.ButtonSize;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies Compose preview variants of a Google sign-up button with the same label.
 */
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
        // These mirror the Facebook provider: two sizes, the fifth flag off or on, and a distinct
        // trailing int for each variant, possibly a defaults mask.
        return SequencesKt.sequenceOf(new ButtonPreviewData[]{new ButtonPreviewData(this.text, 0, null, false, false, 30, null), new ButtonPreviewData(this.text, 0, null, false, false, 22, null), new ButtonPreviewData(this.text, 0, ButtonSize.Small, false, false, 26, null), new ButtonPreviewData(this.text, 0, ButtonSize.Small, false, false, 18, null), new ButtonPreviewData(this.text, 0, null, false, true, 14, null), new ButtonPreviewData(this.text, 0, null, false, true, 6, null), new ButtonPreviewData(this.text, 0, ButtonSize.Small, false, true, 10, null), new ButtonPreviewData(this.text, 0, ButtonSize.Small, false, true, 2, null)});
    }
}
