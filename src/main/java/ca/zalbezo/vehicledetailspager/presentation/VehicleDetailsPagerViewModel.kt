/*
 * Pager view model contract: exposes config and state, takes swipe and fetch reports, and
 * onRefresh sets the page count.
 */
package ca.zalbezo.vehicledetailspager.presentation

import ca.zalbezo.common.presentation.view_models.UiEventStateViewModel

interface VehicleDetailsPagerViewModel: UiEventStateViewModel<VehicleDetailsPagerUiEvent, VehicleDetailsPagerState> {
    val config: VehicleDetailsPagerConfig

    fun onRefresh(size: Int)
    fun swipeLeft(index: Int)
    fun swipeRight(index: Int)
    fun fetchNextPage()
}
