/*
 * Supplies two tab samples to a Compose preview, one selected and one not.
 */
package ca.zalbezo.axle.compose.components.foundation;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

final class TabPreviewProvider implements PreviewParameterProvider<TabPreviewData> {
    /**
     * The sequence is built once in the constructor, so every getValues call returns this same
     * sequence object.
     */
    @NotNull
    private final Sequence<TabPreviewData> tabs;

    public TabPreviewProvider() {
        this.tabs = SequencesKt.sequenceOf(new TabPreviewData("SelectedTab", true), new TabPreviewData("DeselectedTab", false));
    }

    @Override
    @NotNull
    public Sequence<TabPreviewData> getValues() {
        return this.tabs;
    }
}
