/*
 * Keeps the pager state in a mutable state flow, shows it to the screen read-only, and forwards
 * user actions as events. fetchNextPage marks loading before it dispatches its event. onRefresh,
 * called with the new page count, clears that flag, so the screen's near-end check stays quiet
 * between the two calls.
 */
package ca.zalbezo.vehicledetailspager.presentation

import ca.zalbezo.common.presentation.view_models.ViewModelBase
import ca.zalbezo.common.presentation.view_models.components.Events

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VehicleDetailsPagerViewModelDefault(
    override val config: VehicleDetailsPagerConfig
): ViewModelBase(), VehicleDetailsPagerViewModel {

    // UiEventStateViewModel

    private val mutableUiState: MutableStateFlow<VehicleDetailsPagerState> = MutableStateFlow(
        VehicleDetailsPagerState())

    override val events: Events = Events()

    override val uiStateFlow: StateFlow<VehicleDetailsPagerState> = mutableUiState

    // VehicleDetailsPagerViewModel

    override fun fetchNextPage() {
        // Set before the event goes out so the screen sees loading and stops asking until
        // onRefresh clears it.
        mutableUiState.value = mutableUiState.value.copy(isLoading = true)
        events.dispatch(VehicleDetailsPagerUiEvent.FetchNextPageEvent)
    }

    override fun onRefresh(size: Int) {
        // Replaces the page count rather than adding to it, so callers pass the total.
        mutableUiState.value = mutableUiState.value.copy(pagerSize = size, isLoading = false)
    }

    override fun swipeLeft(index: Int) {
        events.dispatch(VehicleDetailsPagerUiEvent.SwipeLeft(index))
    }

    override fun swipeRight(index: Int) {
        events.dispatch(VehicleDetailsPagerUiEvent.SwipeRight(index))
    }

    /**
     * Events passed in from outside go out unchanged through the same dispatcher as swipes and
     * fetches.
     */
    override fun onUiEvent(uiEvent: VehicleDetailsPagerUiEvent) {
        events.dispatch(uiEvent)
    }
}
