/*
 * Turns user actions on the saved-vehicles garage list into analytics events sent through
 * AnalyticsCore. Every event carries a screen name derived from the single constructor flag
 * isPriceDrops, so one instance reports either for the price-drops view or for the plain
 * saved-vehicles view. Item-based methods need a sourceId. They try to load a stored ATVehicle by
 * sourceId and foreignId, fall back to converting the SavedVehicle itself, and then map that
 * vehicle into the analytics shape. The only state is the flag, so the methods can be called in
 * any order.
 */
package ca.zalbezo.userapp.modules.mygarage.domain.services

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
 * isPriceDrops is fixed at construction and sets both the screen name in every event and which
 * removal event trackRemove sends.
 */
class AnalyticsSavedVehiclesDefault(
    private val isPriceDrops: Boolean
) : AnalyticsSavedVehicles {

    override fun trackCtaClick(ctaType: MyGarageCtaType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                myGarageScreenName = AnalyticValuesMapper.toAnalyticGarageScreenName(isPriceDrops),
                action = AnalyticValuesMapper.toAnalyticsMyGarageAction(ctaType)
            )
        )
    }

    /**
     * The event reports a one-based position, so an item at list index 0 is reported as position
     * 1.
     */
    override fun trackItemClick(item: SavedVehicle, position: Int) {
        // When sourceId is null, no click event is sent at all.
        item.sourceId?.let { sourceIdVal ->
            val vehicle = ATVehicleHelper.loadATVehicle(
                sourceId = sourceIdVal,
                foreignId = item.foreignId
            ) ?: ATVehicleConverter.fromSavedVehicle(item)

            AnalyticsCore.sendEvent(
                AnalyticsEvent.ClickMyGarageAd(
                    vehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle),
                    listingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(vehicle.adLocation),
                    position = position + 1,
                    myGarageScreenName = AnalyticValuesMapper.toAnalyticGarageScreenName(isPriceDrops)
                )
            )
        }
    }

    /**
     * Items without a sourceId are left out of the event. The whole
     * list is sent as one event, so an empty list still sends an event with no vehicles.
     */
    override fun trackItems(items: List<SavedVehicle>) {
        val vehicles = items.mapNotNull {
            // mapNotNull drops items whose sourceId is null. Each remaining item always yields a
            // vehicle, because the loaded vehicle falls back to one converted from the item.
            it.sourceId?.let { sourceIdVal ->
                ATVehicleHelper.loadATVehicle(
                    sourceId = sourceIdVal,
                    foreignId = it.foreignId
                ) ?: ATVehicleConverter.fromSavedVehicle(it)
            }
        }
        // The screen name is resolved per call from the constructor flag, not from the items.
        AnalyticsCore.sendEvent(
            AnalyticsEvent.LoadMyGarageAds(
                vehicles = AnalyticVehicleMapper.mapATVehiclesToAnalyticVehicles(vehicles),
                myGarageScreenName = AnalyticValuesMapper.toAnalyticGarageScreenName(isPriceDrops)
            )
        )
    }

    override fun trackRemove(item: SavedVehicle) {
        // A null sourceId means nothing is sent for the removal.
        item.sourceId?.let {
            val vehicle = ATVehicleHelper.loadATVehicle(
                sourceId = it,
                foreignId = item.foreignId
            ) ?: ATVehicleConverter.fromSavedVehicle(item)

            // In the price-drops view, removing an item is reported as unsubscribing from a price
            // alert located in the garage. Otherwise it is reported as removing the vehicle from
            // the garage.
            if (isPriceDrops) {
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.UnsubscribeMrePriceAlert(
                        vehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle),
                        listingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(vehicle.adLocation),
                        mrePriceAlertLocation = AnalyticsMrePriceAlertLocation.MY_GARAGE,
                        myGarageScreenName = AnalyticValuesMapper.toAnalyticGarageScreenName(isPriceDrops)
                    )
                )
            } else {
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.VdpRemoveVehicleFromGarage(
                        vehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle),
                        listingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(vehicle.adLocation),
                        myGarageScreenName = AnalyticValuesMapper.toAnalyticGarageScreenName(isPriceDrops)
                    )
                )
            }
        }
    }

    /**
     * Both sort options are converted and sent, with no check that they differ, so choosing the
     * same sort again still sends an event.
     */
    override fun trackSort(
        initialSort: SortType,
        changedSort: SortType
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageSortChange(
                myGarageScreenName = AnalyticValuesMapper.toAnalyticGarageScreenName(isPriceDrops),
                initialSortOption = AnalyticValuesMapper.fromSortType(initialSort),
                changedSortOption = AnalyticValuesMapper.fromSortType(changedSort)
            )
        )
    }
}
