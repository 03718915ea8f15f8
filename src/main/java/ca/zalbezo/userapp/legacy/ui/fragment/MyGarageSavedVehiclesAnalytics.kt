/*
 * Records analytics for the saved vehicles list, which also serves the price alerts view depending
 * on the constructor flag. Every per-vehicle method resolves a full vehicle the same way: it loads
 * a local copy by source and foreign id, falls back to converting the saved record, and then maps
 * the result to analytics vehicle data. The flag chooses the screen name attached to every event
 * and, on removal, which event is sent. Click and removal calls for a vehicle without a sourceId
 * send nothing.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation
import ca.zalbezo.mygarage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.mygarage.savedvehicles.domain.analytics.AnalyticsSavedVehicles
import ca.zalbezo.mygarage.savedvehicles.domain.entities.SortType
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.model.vehicle.ATVehicleConverter
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper

/**
 * inPriceAlerts is fixed for the life of the instance, so one instance only ever reports one
 * screen name.
 */
class MyGarageSavedVehiclesAnalytics(private val inPriceAlerts: Boolean) : AnalyticsSavedVehicles {
    /**
     * One load event covers the whole list. Five items with one lacking a sourceId report four
     * vehicles, and an empty list still sends an event with no vehicles.
     */
    override fun trackItems(items: List<SavedVehicle>) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.LoadMyGarageAds(
                vehicles = items.mapNotNull { item ->
                    // Like the click and remove handlers, this skips saved vehicles without a
                    // sourceId. A locally
                    // stored vehicle is preferred, with a conversion from the saved record as the
                    // fallback.
                    item.sourceId?.let { ATVehicleHelper.loadATVehicle(it, item.foreignId) ?: ATVehicleConverter.fromSavedVehicle(item) }
                }.let { AnalyticVehicleMapper.mapATVehiclesToAnalyticVehicles(it) },
                AnalyticValuesMapper.toAnalyticGarageScreenName(inPriceAlerts)
            )
        )
    }

    /**
     * Both the sort in effect before the change and the sort chosen are mapped to analytics
     * values, so the event records the transition.
     */
    override fun trackSort(initialSort: SortType, changedSort: SortType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageSortChange(
                location = AnalyticValuesMapper.toAnalyticGarageScreenName(inPriceAlerts),
                initialSort = AnalyticValuesMapper.fromSortType(initialSort),
                changedSort = AnalyticValuesMapper.fromSortType(changedSort)
            )
        )
    }

    /**
     * position is passed through unchanged. The listing location comes from the resolved vehicle's
     * ad location, so it reflects the local copy when one exists.
     */
    override fun trackItemClick(item: SavedVehicle, position: Int) {
        item.sourceId?.let {
            val vehicle = ATVehicleHelper.loadATVehicle(it, item.foreignId) ?: ATVehicleConverter.fromSavedVehicle(item)
            val vehicleData = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle)
            val analyticsListingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(vehicle.adLocation)

            AnalyticsCore.sendEvent(
                AnalyticsEvent.ClickMyGarageAd(
                    vehicle = vehicleData,
                    listingLocation = analyticsListingLocation,
                    position = position,
                    screenName = AnalyticValuesMapper.toAnalyticGarageScreenName(inPriceAlerts)
                )
            )
        }
    }

    override fun trackRemove(item: SavedVehicle) {
        item.sourceId?.let {
            val vehicle = ATVehicleHelper.loadATVehicle(it, item.foreignId) ?: ATVehicleConverter.fromSavedVehicle(item)
            val vehicleData = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle)
            val analyticsListingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(vehicle.adLocation)

            // Under price alerts, removing a vehicle is reported as unsubscribing from its price
            // alert; elsewhere it is reported as removal from the garage. Each branch passes a
            // literal screen-name flag that matches the branch.
            if (inPriceAlerts) {
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.UnsubscribeMrePriceAlert(
                        vehicle = vehicleData,
                        adLocation = analyticsListingLocation,
                        location = AnalyticsMrePriceAlertLocation.MY_GARAGE,
                        AnalyticValuesMapper.toAnalyticGarageScreenName(true)
                    )
                )
            } else {
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.VdpRemoveVehicleFromGarage(
                        vehicle = vehicleData,
                        adLocation = analyticsListingLocation,
                        AnalyticValuesMapper.toAnalyticGarageScreenName(false)
                    )
                )
            }
        }
    }

    override fun trackCtaClick(ctaType: MyGarageCtaType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                location = AnalyticValuesMapper.toAnalyticGarageScreenName(inPriceAlerts),
                action = AnalyticValuesMapper.toAnalyticsMyGarageAction(ctaType)
            )
        )
    }
}
