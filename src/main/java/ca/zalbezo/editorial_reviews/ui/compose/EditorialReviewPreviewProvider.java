/*
 * Gives a Compose preview two parameter values, canGoBack false and then true, so one preview is
 * rendered for each state. The sequence is built once in the constructor, and getValues returns
 * that same sequence on every call.
 */
package ca.zalbezo.editorial_reviews.ui.compose;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

final class EditorialReviewPreviewProvider implements PreviewParameterProvider<EditorialReviewPreviewData> {
    @NotNull
    private final Sequence<EditorialReviewPreviewData> values;

    public EditorialReviewPreviewProvider() {
        EditorialReviewPreviewData[] editorialReviewPreviewDataArr = {new EditorialReviewPreviewData(false), new EditorialReviewPreviewData(true)};
        this.values = SequencesKt.sequenceOf(editorialReviewPreviewDataArr);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<EditorialReviewPreviewData> getValues() {
        return this.values;
    }
}
