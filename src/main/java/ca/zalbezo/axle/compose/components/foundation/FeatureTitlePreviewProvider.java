/*
 * Supplies the same four title and icon pairs as FeaturePreviewProvider, but passes null as the
 * second argument of each HighlightCardPreviewData. The previews therefore show the cards without
 * description text.
 */
package ca.zalbezo.axle.compose.components.foundation;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import ca.zalbezo.axle.compose.core.icons.Icons;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

final class FeatureTitlePreviewProvider implements PreviewParameterProvider<HighlightCardPreviewData> {
    public FeatureTitlePreviewProvider() {}

    @Override
    @NotNull
    public Sequence<HighlightCardPreviewData> getValues() {
        // Keep these titles and icons in step with FeaturePreviewProvider so that the two preview
        // sets stay comparable card by card.
        return SequencesKt.sequenceOf(
                new HighlightCardPreviewData("Buy online", null,
                        Icons.Decorative.INSTANCE.getBuildMyDeal(), Icons.System.INSTANCE.getChevronRight()),
                new HighlightCardPreviewData("Home delivery", null,
                        Icons.Decorative.INSTANCE.getLocalDelivery(), Icons.System.INSTANCE.getChevronRight()),
                new HighlightCardPreviewData("Trade-in online", null,
                        Icons.Decorative.INSTANCE.getReturnIt(), Icons.System.INSTANCE.getChevronRight()),
                new HighlightCardPreviewData("Reserve online", null,
                        Icons.Decorative.INSTANCE.getSaveVehicle(), Icons.System.INSTANCE.getChevronRight())
        );
    }
}
