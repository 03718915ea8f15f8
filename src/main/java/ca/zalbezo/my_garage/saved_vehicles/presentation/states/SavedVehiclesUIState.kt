/*
 * Bundles what the saved-vehicles screen renders: load status, sort visibility and order,
 * pull-to-refresh status, the mixed list of vehicle and header rows, and whether the not-available
 * alert shows.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.states

import androidx.compose.runtime.Immutable
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.my_garage.saved_vehicles.domain.entities.SortType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Immutable
data class SavedVehiclesUIState(
    val dataState: DataState,
    val sortState: SortState,
    val sortType: SortType,
    val pullToRefreshState: PullToRefreshState,
    val savedVehicles: ImmutableList<ItemState>,
    val isVehicleNotAvailableAlertVisible: Boolean,
) {
    companion object {
        /**
         * Starting state: loading, sorting hidden, default order, no rows and no alert.
         */
        fun empty() = SavedVehiclesUIState(
            dataState = DataState.Loading,
            sortState = SortState.Gone,
            sortType = SortType.Default,
            pullToRefreshState = PullToRefreshState.None,
            savedVehicles = persistentListOf(),
            isVehicleNotAvailableAlertVisible = false,
        )
    }
}
