/*
 * Gathers everything the manage-listings tab draws: the load status, the pull-to-refresh status,
 * one flat list that mixes listing rows with section headers, and an optional listing held as
 * pending delete.
 */
package ca.zalbezo.my_garage.manage_listings.presentation.states

import androidx.compose.runtime.Immutable
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.states.list.ItemState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * UI state for the Garage screen tab for managing my listings.
 */
@Immutable
data class ManageListingsUiState(
    // data
    val dataState: DataState,
    val pullToRefreshState: PullToRefreshState,
    val listingsWithHeaders: ImmutableList<ItemState>,
    val pendingDeleteItem: ManageListingUiState? = null,
) {
    /**
     * This is the starting state before any data arrives: Loading, no pull-to-refresh, an empty
     * list and no pending delete.
     */
    companion object {
        fun empty() = ManageListingsUiState(
            dataState = DataState.Loading,
            pullToRefreshState = PullToRefreshState.None,
            listingsWithHeaders = persistentListOf(),
        )
    }
}
