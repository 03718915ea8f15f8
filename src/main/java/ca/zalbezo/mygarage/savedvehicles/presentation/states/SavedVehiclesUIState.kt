/*
 * Gathers what the saved-vehicles screen shows into one immutable value: the load state, whether
 * the sort panel is shown, the chosen sort, the pull-to-refresh state, the list of items and
 * whether the unavailable-vehicle alert is visible. The list is typed as ItemState, so header
 * items and vehicle rows can sit in it together.
 */
package ca.zalbezo.mygarage.savedvehicles.presentation.states

import androidx.compose.runtime.Immutable
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.mygarage.savedvehicles.domain.entities.SortType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Immutable
data class SavedVehiclesUIState(
    val dataState: DataState,
    val sortState: SortState,
    val sortType: SortType,
    val pullToRefreshState: PullToRefreshState,
    val savedVehicles: ImmutableList<ItemState>,
    val isVehicleNotAvailableAlertVisible: Boolean
) {
    companion object {
        /**
         * The starting value is loading, with the sort panel hidden, the default sort, no refresh,
         * an empty list and the alert hidden.
         */
        fun empty() = SavedVehiclesUIState(
            dataState = DataState.Loading,
            sortState = SortState.Gone,
            sortType = SortType.Default,
            pullToRefreshState = PullToRefreshState.None,
            savedVehicles = persistentListOf(),
            isVehicleNotAvailableAlertVisible = false
        )
    }
}
