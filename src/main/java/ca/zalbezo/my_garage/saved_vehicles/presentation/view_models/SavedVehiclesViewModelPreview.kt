/*
 * View model for previews. It publishes the single SavedVehiclesUIState given at construction,
 * reports the user as authenticated and ignores every action callback, so the published state
 * never changes after creation.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.view_models

import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.my_garage.saved_vehicles.domain.entities.SortType
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehicleState
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehiclesUIState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class SavedVehiclesViewModelPreview(
    savedVehiclesUIState: SavedVehiclesUIState
) : SavedVehiclesViewModel {

    /**
     * The MutableStateFlow is exposed only as a StateFlow, and nothing here writes to it.
     * Collectors therefore only ever see the constructor's state.
     */
    override val uiStateFlow: StateFlow<SavedVehiclesUIState> = MutableStateFlow(savedVehiclesUIState)

    /**
     * A fresh Events instance; none of the callbacks below emit into it.
     */
    override val events = Events()

    /**
     * Fixed to true, independent of any authentication provider.
     */
    override val isAuthenticated: Boolean = true

    override fun onRefreshClick(isFromUserInput: Boolean) { }

    override fun onPullToRefresh() { }

    override fun onVehicleNotAvailableShow() {}

    override fun onVehicleNotAvailableHide() {}

    override fun onSavedVehicleClick(savedVehicleState: SavedVehicleState) { }

    override fun onSortClick() { }

    override fun onSortItemClick(sortType: SortType) { }

    override fun onLoginClick() { }

    override fun onStartShoppingClick() {}

    override fun onSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState) { }

    override fun onUndoSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState) { }
}
