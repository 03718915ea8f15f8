/*
 * Forwards each event collected from the pager's event flow. Next-page requests go to the
 * fragment's search controller. Swipes look up the neighbouring vehicle through the fragment and
 * pass it, possibly null, to the processor.
 */
package ca.zalbezo.userapp.modules.vehicledetailspager

import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.vehicledetailspager.presentation.VehicleDetailsPagerUiEvent
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(
    private val fragment: VehicleDetailsPagerFragment,
    private val processor: VehicleDetailsPagerEventProcessorDefault
) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        handleEvent(event = value)
    }

    private suspend fun handleEvent(event: Event) {
        // Event types not listed here fall through and are ignored. For example, SwipeLeft at
        // index 3 passes the child at index 4, and SwipeRight at index 0 asks for index -1.
        when (event) {
            is VehicleDetailsPagerUiEvent.FetchNextPageEvent ->
                fragment.searchController.fetchNextPage()

            // Swipes report the neighbouring vehicle in the swipe direction
            is VehicleDetailsPagerUiEvent.SwipeLeft ->
                processor.swipeLeft(fragment.getChildVehicle(index = event.index + 1))

            is VehicleDetailsPagerUiEvent.SwipeRight ->
                processor.swipeRight(fragment.getChildVehicle(index = event.index - 1))
        }
    }
}
