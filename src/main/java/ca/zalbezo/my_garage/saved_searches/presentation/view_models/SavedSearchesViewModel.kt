/*
 * Declares what the saved-searches screen reads and calls: the UI state flow inherited from
 * UiStateViewModel, plus handlers for refresh, click, remove with undo, edit show, hide and save,
 * title error dialog, login and start shopping.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.view_models

import ca.zalbezo.common.presentation.view_models.UiStateViewModel
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchesUIState
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

interface SavedSearchesViewModel : UiStateViewModel<SavedSearchesUIState> {
    fun onPullToRefresh()
    fun onRefreshClick(isFromUserInput: Boolean)
    fun onSavedSearchClick(savedSearchState: SavedSearchState)
    fun onSavedSearchRemoveClick(savedSearchState: SavedSearchState)
    /**
     * Undo takes the raw SavedSearch model rather than the row state, unlike the other
     * saved-search handlers.
     */
    fun onUndoSavedSearchRemoveClick(savedSearchModel: SavedSearch)
    fun onSavedSearchEditShow(savedSearchState: SavedSearchState)
    fun onSavedSearchEditHide()
    fun onSavedSearchEditSave(savedSearchState: SavedSearchState, title: String)
    fun onTitleErrorDialogShow()
    fun onTitleErrorDialogHide()

    val isAuthenticated: Boolean
    fun onLoginClick()
    fun onStartShoppingClick()
}
