/*
 * Contract for the saved vehicles view model. It exposes SavedVehiclesUIState through
 * UiStateViewModel, receives user actions (refresh, pull-to-refresh, sorting, opening, removing
 * and undoing removal of a vehicle, login, start shopping, not-available alert visibility) and
 * reports whether the user is authenticated.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.view_models

import ca.zalbezo.common.presentation.view_models.UiStateViewModel
import ca.zalbezo.my_garage.saved_vehicles.domain.entities.SortType
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehicleState
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehiclesUIState

interface SavedVehiclesViewModel : UiStateViewModel<SavedVehiclesUIState> {

    fun onRefreshClick(isFromUserInput: Boolean)

    fun onPullToRefresh()

    fun onVehicleNotAvailableShow()

    fun onVehicleNotAvailableHide()

    fun onSavedVehicleClick(savedVehicleState: SavedVehicleState)

    fun onSortClick()

    fun onSortItemClick(sortType: SortType)

    fun onLoginClick()

    fun onStartShoppingClick()

    fun onSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState)

    fun onUndoSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState)

    val isAuthenticated: Boolean
}
