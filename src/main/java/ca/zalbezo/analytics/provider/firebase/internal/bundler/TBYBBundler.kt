/*
 * Builds the chat bundle for the try-before-you-buy message bubble by starting from the base
 * class's standard vehicle bundle and adding a label and a badge string. The SrpBundler overrides
 * do not apply here, because this is a separate object.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle

import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMessageBubbleLocation
import ca.zalbezo.analytics.provider.firebase.internal.helpers.ValueFormatter
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper

internal object TBYBBundler : BaseATFirebaseBundler() {

    fun buildTBYBChatBundle(vehicle: AnalyticsVehicleModel,
                            listingLocation: AnalyticsListingLocation,
                            bubbleLocation: AnalyticsMessageBubbleLocation): Bundle {
        return buildStandardBundle(vehicle, listingLocation).apply {
            // The label is the mapped bubble location.
            putString("label", FirebaseValueMapper.toLabel(bubbleLocation))
            // The services string here comes from the detail-page pills, and it replaces any
            // ad_service_badges value that the standard bundle already set.
            putString("ad_service_badges", ValueFormatter.chainVdpPillsServices(vehicle))
        }
    }

}
