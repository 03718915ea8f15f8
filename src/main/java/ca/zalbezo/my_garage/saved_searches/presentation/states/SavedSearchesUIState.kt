/*
 * Holds the whole saved-searches screen state as one immutable value: load and refresh status, the
 * list items, the search chosen for editing, and the empty-title flag.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.states

import androidx.compose.runtime.Immutable

import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.states.list.ItemState

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Immutable
data class SavedSearchesUIState(
    val dataState: DataState,
    val pullToRefreshState: PullToRefreshState,
    val savedSearches: ImmutableList<ItemState>,
    val selectedSavedSearchIndexForEdit: SavedSearchState?,
    val emptyTitleForEdit: Boolean = false,
) {
    companion object {
        /**
         * Starts in Loading with no refresh, an empty list and nothing selected; emptyTitleForEdit
         * keeps its false default.
         */
        fun empty(): SavedSearchesUIState = SavedSearchesUIState(
            DataState.Loading,
            PullToRefreshState.None,
            persistentListOf(),
            null,
        )
    }
}
