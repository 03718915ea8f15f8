/*
 * Reorders saved vehicle states for display. One function sorts by the chosen SortType; the other
 * groups available vehicles before expired ones and inserts section headers, producing the mixed
 * ItemState list the screen shows.
 */
package ca.zalbezo.mygarage.savedvehicles.presentation.utility

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.mygarage.savedvehicles.domain.entities.SortType
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SavedVehicleState
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SavedVehiclesHeaderAvailableState
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SavedVehiclesHeaderUnavailableState

/**
 * Stdlib sorts are stable, so items with equal prices, mileages or years keep their prior relative
 * order; Default returns the receiver itself, unsorted.
 */
fun List<SavedVehicleState>.sortedBy(selector: SortType): List<SavedVehicleState> {
    return when (selector) {
        SortType.PriceAsc -> sortedBy { it.price }
        SortType.PriceDesc -> sortedByDescending { it.price }
        SortType.MileageAsc -> sortedBy { it.mileage }
        SortType.MileageDesc -> sortedByDescending { it.mileage }
        SortType.YearAsc -> sortedBy { it.year }
        SortType.YearDesc -> sortedByDescending { it.year }
        SortType.Default -> this
    }
}

// Available vehicles come first under their header, expired ones follow under the unavailable header.
fun List<SavedVehicleState>.withHeaders(): List<ItemState> {
    // Booleans sort false before true, and the sort is stable, so available items precede expired
    // ones without changing order inside each group.
    val sorted = this.sortedBy { it.isExpired }
    val firstUnavailableItemIndex = sorted.indexOfFirst { it.isExpired == true }

    val items: MutableList<ItemState> = mutableListOf()
    var headerOffset = 0

    // Index 0 means every item is expired, so the available header is skipped; an empty list or
    // one with none expired (index -1) still gets the available header.
    if (firstUnavailableItemIndex != 0) {
        items.add(SavedVehiclesHeaderAvailableState())
        headerOffset = 1
    }
    items.addAll(sorted)
    if (firstUnavailableItemIndex != -1) {
        // Example: three items with the third expired give index 2, shifted by the available
        // header to 3, yielding [available header, A, B, unavailable header, C].
        items.add(firstUnavailableItemIndex + headerOffset, SavedVehiclesHeaderUnavailableState())
    }

    return items
}
