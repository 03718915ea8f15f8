/*
 * Sends analytics events for a saved-vehicles garage list, where the constructor flag
 * `isPriceDrops` picks the screen name reported with every event and, on removal, the kind of
 * event. Methods that take an item first resolve a full vehicle with
 * `ATVehicleHelper.loadATVehicle` from its `sourceId` and `foreignId`, and fall back to converting
 * the `SavedVehicle` itself. An item with no `sourceId` is never reported. The class keeps no
 * mutable state, and each call sends at most one event through `AnalyticsCore.sendEvent`.
 */
package ca.zalbezo.userapp.modules.my_garage.domain.services

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation
import ca.zalbezo.my_garage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.my_garage.saved_vehicles.domain.analytics.AnalyticsSavedVehicles
import ca.zalbezo.my_garage.saved_vehicles.domain.entities.SortType
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.model.vehicle.ATVehicleConverter
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper

/**
 * `isPriceDrops` is fixed for the life of the instance, so one instance reports a single garage
 * screen.
 */
class AnalyticsSavedVehiclesDefault(private val isPriceDrops: Boolean) : AnalyticsSavedVehicles {

    override fun trackCtaClick(ctaType: MyGarageCtaType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                myGarageScreen = AnalyticValuesMapper.toAnalyticGarageScreenName(isPriceDrops),
                action = AnalyticValuesMapper.toAnalyticsMyGarageAction(ctaType),
            ),
        )
    }

    override fun trackItemClick(item: SavedVehicle, position: Int) {
        // A null `sourceId` makes the whole call a no-op, and no event is sent.
        item.sourceId?.let {
            // The loaded vehicle is preferred, and the converted one is used when the lookup
            // returns null, so a vehicle always exists once `sourceId` is present.
            val vehicle = ATVehicleHelper.loadATVehicle(it, item.foreignId) ?: ATVehicleConverter.fromSavedVehicle(item)

            // The caller's zero-based position is reported one-based, so the first row (0) is sent
            // as 1.
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ClickMyGarageAd(
                    vehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle),
                    listingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(
                        vehicle.adLocation,
                    ),
                    position = position + 1,
                    screen = AnalyticValuesMapper.toAnalyticGarageScreenName(isPriceDrops),
                ),
            )
        }
    }

    /**
     * Sends one event for the whole list, not one per item, and it is sent even when no item has a
     * `sourceId`.
     */
    override fun trackItems(items: List<SavedVehicle>) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.LoadMyGarageAds(
                vehicles = AnalyticVehicleMapper.mapATVehiclesToAnalyticVehicles(
                    items.mapNotNull {
                        // Like click and remove, an item with a null sourceId is left out.
                        it.sourceId?.let { sourceId ->
                            ATVehicleHelper.loadATVehicle(
                                sourceId,
                                it.foreignId,
                            ) ?: ATVehicleConverter.fromSavedVehicle(it)
                        }
                    },
                ),
                screen = AnalyticValuesMapper.toAnalyticGarageScreenName(isPriceDrops),
            ),
        )
    }

    /**
     * The `let` block yields the built event, and `run` sends it only when that result is
     * non-null.
     */
    override fun trackRemove(item: SavedVehicle) {
        item.sourceId
            ?.let {
                val vehicle = ATVehicleHelper.loadATVehicle(it, item.foreignId) ?: ATVehicleConverter.fromSavedVehicle(item)
                val analyticVehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle)
                val location = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(vehicle.adLocation)

                // On the price-drops screen, removing a vehicle is reported as unsubscribing from
                // its price alert at the `MY_GARAGE` location. Otherwise it is reported as a
                // garage removal. The literal `true` and `false` screen flags match `isPriceDrops`
                // in each branch.
                if (isPriceDrops) {
                    AnalyticsEvent.UnsubscribeMrePriceAlert(
                        vehicle = analyticVehicle,
                        listingLocation = location,
                        mrePriceAlertLocation = AnalyticsMrePriceAlertLocation.MY_GARAGE,
                        screen = AnalyticValuesMapper.toAnalyticGarageScreenName(true),
                    )
                } else {
                    AnalyticsEvent.VdpRemoveVehicleFromGarage(
                        vehicle = analyticVehicle,
                        listingLocation = location,
                        screen = AnalyticValuesMapper.toAnalyticGarageScreenName(false),
                    )
                }
            }
            ?.run(AnalyticsCore::sendEvent)
    }

    /**
     * Both sorts are sent as given, with no check that they differ.
     */
    override fun trackSort(initialSort: SortType, changedSort: SortType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageSortChange(
                myGarageScreen = AnalyticValuesMapper.toAnalyticGarageScreenName(isPriceDrops),
                initialSort = AnalyticValuesMapper.fromSortType(initialSort),
                changedSort = AnalyticValuesMapper.fromSortType(changedSort),
            ),
        )
    }
}
