/*
 * Feeds three preview parameters to Compose previews. Each pairs a preview view model from
 * SrpBottomButtons.createPreviewViewModel with the label "Filters", and the two flags step through
 * false/false, true/false and true/true.
 */
package ca.zalbezo.userapp.modules.srp.ui;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

final class SrpBottomButtonsPreviewProvider implements PreviewParameterProvider<AlertDialogPreviewParameter> {
    @Override
    @NotNull
    public Sequence<AlertDialogPreviewParameter> getValues() {
        return SequencesKt.sequenceOf(new AlertDialogPreviewParameter[]{new AlertDialogPreviewParameter(SrpBottomButtons.createPreviewViewModel(false, false), "Filters"), new AlertDialogPreviewParameter(SrpBottomButtons.createPreviewViewModel(true, false), "Filters"), new AlertDialogPreviewParameter(SrpBottomButtons.createPreviewViewModel(true, true), "Filters")});
    }
}
