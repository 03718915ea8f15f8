/*
 * Supplies two PreviewData samples to Compose preview tooling, which renders the annotated preview
 * once per value, in sequence order.
 */
package ca.zalbezo.axle.compose.components.common.dialog;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

final class AlertDialogPreviewProvider implements PreviewParameterProvider<PreviewData> {
    public AlertDialogPreviewProvider() {}

    @Override
    @NotNull
    public Sequence<PreviewData> getValues() {
        // The first sample fills all four arguments and uses long body text; the second passes
        // null for the third and fourth arguments, so the previews also cover those values being
        // absent.
        return SequencesKt.sequenceOf(new PreviewData(
                "This is an alert body text. Are you sure that you want to perform the action that made this alert pop up?",
                "CONFIRM",
                "Alert Title",
                "DISMISS"),
                new PreviewData(
                        "This is an alert body text.",
                        "OK",
                        null,
                        null
                )
        );
    }
}
