/*
 * Holds the whole screen state: load status, pull-to-refresh status, one mixed list of header
 * items and ad rows, and an optional pendingDeleteItem.
 */
package ca.zalbezo.mygarage.manageads.presentation.states

import androidx.compose.runtime.Immutable
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.states.list.ItemState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Immutable
data class ManageAdsUiState(
    val dataState: DataState,
    val pullToRefreshState: PullToRefreshState,
    val manageAds: ImmutableList<ItemState>,
    val pendingDeleteItem: ManageAdState? = null
) {
    companion object {
        /**
         * Initial state with Loading, PullToRefreshState.None, an empty list and no
         * pendingDeleteItem.
         */
        fun empty(): ManageAdsUiState {
            return ManageAdsUiState(
                DataState.Loading,
                PullToRefreshState.None,
                persistentListOf()
            )
        }
    }
}
