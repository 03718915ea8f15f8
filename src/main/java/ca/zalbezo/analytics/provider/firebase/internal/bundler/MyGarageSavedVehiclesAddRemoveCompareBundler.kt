/*
 * Builds Firebase bundles for adding or removing a saved vehicle from the comparison in My Garage.
 * Both builders start from the standard bundle for the one vehicle, with the listing location
 * NOT_SPECIFIED. They then set screen_name from the event's screen. Only the add event also gets
 * an item list and an action. screenNameValues is overridden with the saved-vehicles value.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper
import ca.zalbezo.analytics.provider.firebase.internal.values.EventActionValues
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object MyGarageSavedVehiclesAddRemoveCompareBundler : BaseATFirebaseBundler() {
    fun buildMyGarageSavedVehicleAddToCompare(event: AnalyticsEvent.ClickMyGarageSavedVehiclesAddToCompare): Bundle {
        // run hands the vehicle in as this, so it becomes the standard bundle's subject.
        val standardBundle = event.vehicle.run {
            buildStandardBundle(this, AnalyticsListingLocation.NOT_SPECIFIED)
        }

        return standardBundle.apply {
            // This is put after the standard bundle is built, so it replaces any screen_name
            // already in that bundle.
            putString("screen_name", FirebaseValueMapper.toMyGarageScreenName(event.screen))
            // A single vehicle is sent as the items list, each metric and the quantity fixed at 1
            // for one addition.
            putProducts(
                "items",
                listOf(event.vehicle),
                AnalyticsListingLocation.NOT_SPECIFIED,
                additionalParams = listOf(
                    "metric6" to 1,
                    "metric7" to 1,
                    "metric30" to 1,
                    "item_quantity" to 1
                )
            )
            putString("action", EventActionValues.AD_COMPARE_ADD_VEHICLE.action)
        }
    }

    fun buildMyGarageSavedVehicleRemoveFromCompare(event: AnalyticsEvent.ClickMyGarageSavedVehiclesRemoveFromCompare): Bundle {
        val standardBundle = event.vehicle.run {
            buildStandardBundle(this, AnalyticsListingLocation.NOT_SPECIFIED)
        }

        return standardBundle.apply {
            // A removal carries no items or action, only the standard fields and the screen name.
            putString("screen_name", FirebaseValueMapper.toMyGarageScreenName(event.screen))
        }
    }

    override val screenNameValues: String = ScreenNameValues.SAVED_VEHICLES.value
}
