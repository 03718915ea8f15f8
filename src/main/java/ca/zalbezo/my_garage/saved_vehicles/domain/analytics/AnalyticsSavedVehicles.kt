/*
 * Defines the analytics hooks for saved vehicles, covering the items shown, clicks with list
 * position, removals, sort changes and call-to-action taps.
 */
package ca.zalbezo.my_garage.saved_vehicles.domain.analytics

import ca.zalbezo.my_garage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.my_garage.saved_vehicles.domain.entities.SortType
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

interface AnalyticsSavedVehicles {
    fun trackItems(items: List<SavedVehicle>)
    fun trackItemClick(item: SavedVehicle, position: Int)
    fun trackRemove(item: SavedVehicle)
    fun trackSort(initialSort: SortType, changedSort: SortType)
    fun trackCtaClick(ctaType: MyGarageCtaType)
}
