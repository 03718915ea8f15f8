package ca.zalbezo.axle.compose.components.foundation;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import ca.zalbezo.axle.compose.core.icons.Icons;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

final class LinkSizePreviewProvider implements PreviewParameterProvider<TextLinkPreviewData> {

    private final int leftChevron;
    private final int rightChevron;

    /**
     * The icon ids are read once here, so every preview entry shares the same pair.
     */
    public LinkSizePreviewProvider() {
        this.leftChevron = Icons.System.INSTANCE.getChevronLeft();
        this.rightChevron = Icons.System.INSTANCE.getChevronRight();
    }

    @Override
    @NotNull
    public Sequence<TextLinkPreviewData> getValues() {
        // Each int mask marks which arguments fall back to their defaults. For example, 30
        // (0b11110) defaults arguments two to five, while 14 (0b01110) keeps the fifth, the right
        // chevron. With 22, only the left chevron is kept; with 26, only the size.
        return SequencesKt.sequenceOf(new TextLinkPreviewData("Size 15 link", false, null, 0, 0, 30, null),
                new TextLinkPreviewData("Size 15 link with right chevron", false, null, 0, this.rightChevron, 14, null),
                new TextLinkPreviewData("Size 15 link with left chevron", false, null, this.leftChevron, 0, 22, null),
                new TextLinkPreviewData("Size 12 link", false, TextLinkSize.Small.INSTANCE, 0, 0, 26, null),
                new TextLinkPreviewData("Size 12 link with right chevron", false, TextLinkSize.Small.INSTANCE, 0, this.rightChevron, 10, null),
                new TextLinkPreviewData("Size 12 link with left chevron", false, TextLinkSize.Small.INSTANCE, this.leftChevron, 0, 18, null));
    }
}
