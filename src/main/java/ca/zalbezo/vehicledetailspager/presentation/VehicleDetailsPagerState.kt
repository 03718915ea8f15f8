/*
 * Page count, index and loading flag that the pager view model holds.
 */
package ca.zalbezo.vehicledetailspager.presentation

data class VehicleDetailsPagerState(
    val pagerSize: Int = 0,
    val pagerIndex: Int = 0,
    val isLoading: Boolean = false
)
