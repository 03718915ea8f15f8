/*
 * Defines the saved vehicles screen's view model: it exposes UI state through UiStateViewModel and
 * takes the screen's user actions as callbacks. These actions are refreshing, logging in, sorting,
 * removing with undo, opening a vehicle, and showing or hiding the not-available notice.
 */
package ca.zalbezo.mygarage.savedvehicles.presentation.viewmodels

import ca.zalbezo.common.presentation.viewmodels.UiStateViewModel
import ca.zalbezo.mygarage.savedvehicles.domain.entities.SortType
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SavedVehicleState
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SavedVehiclesUIState

interface SavedVehiclesViewModel : UiStateViewModel<SavedVehiclesUIState> {

    fun onRefreshClick(isFromUserInput: Boolean)
    fun onLoginClick()
    fun onSortClick()
    fun onStartShoppingClick()
    fun onSortItemClick(sortType: SortType)
    fun onPullToRefresh()
    fun onSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState)
    fun onUndoSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState)
    fun onVehicleNotAvailableShow()
    fun onVehicleNotAvailableHide()
    fun onSavedVehicleClick(savedVehicleState: SavedVehicleState)
    fun isAuthenticated(): Boolean

}
