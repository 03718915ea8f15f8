/*
 * Events the pager dispatches: left or right swipes carrying the new page index, and next-page
 * requests.
 */
package ca.zalbezo.vehicledetailspager.presentation

import ca.zalbezo.common.presentation.events.Event

sealed class VehicleDetailsPagerUiEvent: Event {
    data class SwipeLeft(val index: Int): VehicleDetailsPagerUiEvent()
    data class SwipeRight(val index: Int): VehicleDetailsPagerUiEvent()
    data object FetchNextPageEvent: VehicleDetailsPagerUiEvent()
}
