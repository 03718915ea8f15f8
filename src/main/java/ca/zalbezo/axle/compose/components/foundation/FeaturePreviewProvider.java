/*
 * Supplies four highlight card samples to a Compose preview, which renders once per sample in the
 * order listed. Each sample pairs a title and a description with a decorative icon and the same
 * right chevron icon from Icons.
 */
package ca.zalbezo.axle.compose.components.foundation;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import ca.zalbezo.axle.compose.core.icons.Icons;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

final class FeaturePreviewProvider implements PreviewParameterProvider<HighlightCardPreviewData> {
    public FeaturePreviewProvider() {}

    @Override
    @NotNull
    public Sequence<HighlightCardPreviewData> getValues() {
        // Every sample here has a non-null description. FeatureTitlePreviewProvider repeats the
        // same titles and icons with null descriptions, so the two providers together show the
        // cards with and without body text.
        return SequencesKt.sequenceOf(
                new HighlightCardPreviewData("Buy online", "Buy this car completely online from the comfort of your home.",
                        Icons.Decorative.INSTANCE.getBuildMyDeal(), Icons.System.INSTANCE.getChevronRight()),
                new HighlightCardPreviewData("Home delivery", "This dealership will deliver your new ride right to your home.",
                        Icons.Decorative.INSTANCE.getLocalDelivery(), Icons.System.INSTANCE.getChevronRight()),
                new HighlightCardPreviewData("Trade-in online", "Receive an appraisal from your mobile device.",
                        Icons.Decorative.INSTANCE.getReturnIt(), Icons.System.INSTANCE.getChevronRight()),
                new HighlightCardPreviewData("Reserve online", "Don't miss out on this vehicle, reserve it online today.",
                        Icons.Decorative.INSTANCE.getSaveVehicle(), Icons.System.INSTANCE.getChevronRight()));
    }
}
