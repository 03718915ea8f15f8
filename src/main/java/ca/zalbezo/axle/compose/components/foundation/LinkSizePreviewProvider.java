/*
 * Supplies six text link samples covering both TextLinkSize values. Each size is shown plain, with
 * a right chevron and with a left chevron. The chevron icon values are read once in the
 * constructor and reused by getValues.
 */
package ca.zalbezo.axle.compose.components.foundation;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import ca.zalbezo.axle.compose.core.icons.Icons;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

final class LinkSizePreviewProvider implements PreviewParameterProvider<TextLinkPreviewData> {

    /**
     * Icon values from Icons.System are held as ints. The samples pass 0 in any icon slot they
     * leave without a chevron.
     */
    private final int leftChevron;
    private final int rightChevron;

    public LinkSizePreviewProvider() {
        this.leftChevron = Icons.System.INSTANCE.getChevronLeft();
        this.rightChevron = Icons.System.INSTANCE.getChevronRight();
    }

    @Override
    @NotNull
    public Sequence<TextLinkPreviewData> getValues() {
        // The fourth argument takes the left chevron and the fifth the right one. Large samples
        // are labelled size 15 and Small samples size 12.
        return SequencesKt.sequenceOf(new TextLinkPreviewData("Size 15 link", true, TextLinkSize.Large.INSTANCE, 0, 0),
                new TextLinkPreviewData("Size 15 link with right chevron", true, TextLinkSize.Large.INSTANCE, 0, this.rightChevron),
                new TextLinkPreviewData("Size 15 link with left chevron", true, TextLinkSize.Large.INSTANCE, this.leftChevron, 0),
                new TextLinkPreviewData("Size 12 link", true, TextLinkSize.Small.INSTANCE, 0, 0),
                new TextLinkPreviewData("Size 12 link with right chevron", true, TextLinkSize.Small.INSTANCE, 0, this.rightChevron),
                new TextLinkPreviewData("Size 12 link with left chevron", true, TextLinkSize.Small.INSTANCE, this.leftChevron, 0));
    }
}
