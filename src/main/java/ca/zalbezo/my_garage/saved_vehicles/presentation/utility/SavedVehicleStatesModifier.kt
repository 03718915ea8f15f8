/*
 * Provides extension functions that reorder SavedVehicleState lists. One applies the chosen
 * SortType. The other groups vehicles by expiry and inserts section headers, producing the
 * ItemState list stored as savedVehicles in the UI state.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.utility

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.my_garage.saved_vehicles.domain.entities.SortType
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehicleState
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehiclesHeaderAvailableState
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehiclesHeaderUnavailableState

/**
 * Default returns the list unchanged. Every other case is a stable sort, so equal keys keep their
 * incoming order. A null key sorts first when ascending and last when descending.
 */
internal fun List<SavedVehicleState>.sortedBy(selector: SortType): List<SavedVehicleState> =
    when (selector) {
        SortType.Default -> this
        SortType.PriceAsc -> sortedBy { it.price }
        SortType.PriceDesc -> sortedByDescending { it.price }
        SortType.MileageAsc -> sortedBy { it.mileage }
        SortType.MileageDesc -> sortedByDescending { it.mileage }
        SortType.YearAsc -> sortedBy { it.year }
        SortType.YearDesc -> sortedByDescending { it.year }
    }

internal fun List<SavedVehicleState>.withHeaders(): List<ItemState> {
    // A stable sort on the boolean puts available (false) vehicles before expired ones and keeps
    // the prior sort order inside each group.
    val savedVehicleStates = sortedBy { it.isExpired }
    val notAvailableIndex = savedVehicleStates.indexOfFirst { it.isExpired }
    val itemStates = ArrayList<ItemState>()
    // Shifts the unavailable header position when the available header is prepended
    var headerOffset = 0
    // For example, with three vehicles where only the last is expired, the index is 2. The
    // available header goes to position 0, the vehicles to 1 to 3, and the unavailable header is
    // inserted at 3. If all are expired, the index is 0 and there is no available header. If none
    // are expired, it is -1 and there is no unavailable header. An empty list yields only the
    // available header.
    if (notAvailableIndex != 0) {
        itemStates.add(SavedVehiclesHeaderAvailableState())
        headerOffset = 1
    }
    itemStates.addAll(savedVehicleStates)
    if (notAvailableIndex != -1) {
        itemStates.add(notAvailableIndex + headerOffset, SavedVehiclesHeaderUnavailableState())
    }
    return itemStates
}
