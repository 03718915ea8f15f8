/*
 * Builds one PreviewData for each DataState constant, in declaration order, and hands them to
 * Compose tooling as a sequence of preview parameters.
 */
package ca.zalbezo.common.presentation.composables;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import ca.zalbezo.common.presentation.states.DataState;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

final class DataStatePreviewProvider implements PreviewParameterProvider<PreviewData> {
    public DataStatePreviewProvider() {}

    @Override
    @NotNull
    public Sequence<PreviewData> getValues() {
        Iterable<DataState> states = ArraysKt.toList(DataState.values());
        // The list is a Collection, so its real size sets the capacity; 10 applies only to other
        // iterables.
        Collection<PreviewData> previews = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(states, 10));
        for (DataState state : states) {
            previews.add(new PreviewData(state));
        }
        return CollectionsKt.asSequence(previews);
    }
}
