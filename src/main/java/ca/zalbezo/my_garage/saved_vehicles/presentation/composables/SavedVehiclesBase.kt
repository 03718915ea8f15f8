/*
 * Renders a saved-vehicles screen from the state that SavedVehiclesViewModel publishes, and sends
 * every user action back to that view model. SavedVehiclesBase collects the UI state and gives its
 * data and pull-to-refresh state to DefaultDataStateController. That controller is given
 * ResultsReady for the list and NoResultsView for the empty case. ResultsReady draws each list
 * entry according to its state type: an available header with sort controls, an unavailable
 * header, or a vehicle row. The not-available dialog is shown while a state flag is set; the view
 * model sets that flag from clicks on expired rows and clears it when the dialog is closed.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.composables

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ca.zalbezo.axle.compose.components.common.dialog.AlertDialog
import ca.zalbezo.axle.compose.components.common.list.VehicleListItem
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.view.VehicleImageViewState
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.common.presentation.composables.Center
import ca.zalbezo.common.presentation.composables.DefaultDataStateController
import ca.zalbezo.common.presentation.composables.DefaultList
import ca.zalbezo.extensions.buildFormattedPrice
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.common.presentation.composables.MyGarageHeader
import ca.zalbezo.my_garage.common.presentation.composables.MyGarageNoAuthView
import ca.zalbezo.my_garage.common.presentation.composables.MyGarageNoResultsView
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehicleState
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehiclesHeaderAvailableState
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehiclesHeaderUnavailableState
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehiclesUIState
import ca.zalbezo.my_garage.saved_vehicles.presentation.view_models.SavedVehiclesViewModel

@Composable
fun SavedVehiclesBase(
    viewModel: SavedVehiclesViewModel,
    availableHeader: TextResource,
    noResultsTitle: TextResource,
    noResultsBody: TextResource,
    noAuthTitle: TextResource,
    @DrawableRes placeholderRes: Int
) {
    // Collecting with the lifecycle stops updates while the screen is not at least started, and
    // each new state recomposes the whole screen.
    val uiStateFlow by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // The controller chooses which lambda to show from dataState, so ResultsReady and
    // NoResultsView are only sizing and wiring and hold no loading logic.
    DefaultDataStateController(
        dataState = uiStateFlow.dataState,
        pullToRefreshState = uiStateFlow.pullToRefreshState,
        onPullToRefresh = viewModel::onPullToRefresh,
        onRefresh = viewModel::onRefreshClick,
        resultsReady = { ResultsReady(uiStateFlow, viewModel, availableHeader, placeholderRes) },
        noResultsView = {
            NoResultsView(
                noResultsTitle = noResultsTitle,
                noResultsBody = noResultsBody,
                noAuthTitle = noAuthTitle,
                isAuthenticated = viewModel.isAuthenticated,
                startShoppingClick = viewModel::onStartShoppingClick,
                loginClick = viewModel::onLoginClick
            )
        }
    )

    // The dialog is part of composition only while the flag is true. It disappears only after the
    // view model clears the flag, not just because the user taps.
    uiStateFlow.isVehicleNotAvailableAlertVisible.let { isVisible ->
        if (isVisible) {
            // Both the OK link and an outside dismiss call onVehicleNotAvailableHide, so every way
            // of closing the dialog resets the same flag.
            AlertDialog(
                description = R.string.vehicle_not_available.asTextResource(),
                confirmButton = {
                    AxleTextLink(android.R.string.ok.asTextResource(), { viewModel.onVehicleNotAvailableHide() })
                },
                onDismiss = { viewModel.onVehicleNotAvailableHide() }
            )
        }
    }
}

/**
 * Shows one of two empty views, picked by the authentication flag that the caller reads from the
 * view model.
 */
@Composable
private fun NoResultsView(
    noResultsTitle: TextResource,
    noResultsBody: TextResource,
    noAuthTitle: TextResource,
    isAuthenticated: Boolean,
    startShoppingClick: () -> Unit,
    loginClick: () -> Unit
) {
    Center {
        // Signed-in users get the shopping prompt; anyone else gets the login prompt with
        // noAuthTitle.
        if (isAuthenticated) {
            MyGarageNoResultsView(
                title = noResultsTitle,
                body = noResultsBody,
                onClick = startShoppingClick,
            )
        } else {
            MyGarageNoAuthView(
                title = noAuthTitle,
                onClick = loginClick
            )
        }
    }
}

/**
 * Turns the mixed list of header and vehicle states into rows, and connects the sort and item
 * callbacks to the view model.
 */
@Composable
private fun ResultsReady(
    uiState: SavedVehiclesUIState,
    viewModel: SavedVehiclesViewModel,
    availableHeader: TextResource,
    @DrawableRes placeholderRes: Int,
) {
    // The list order is the order of uiState.savedVehicles, so headers show up wherever the view
    // model places them in that list.
    DefaultList(
        items = uiState.savedVehicles,
        content = { itemState ->
            when (itemState) {
                is SavedVehiclesHeaderAvailableState -> {
                    MyGarageHeader(
                        title = availableHeader,
                        content = {
                            SavedVehiclesSort(
                                sortState = uiState.sortState,
                                sortType = uiState.sortType,
                                onSortClick = viewModel::onSortClick,
                                onSortItemClick = viewModel::onSortItemClick
                            )
                        }
                    )
                }
                is SavedVehiclesHeaderUnavailableState -> {
                    // The unavailable header always uses a fixed string resource and has no sort
                    // controls, unlike the available header.
                    MyGarageHeader(title = R.string.not_available_anymore.asTextResource())
                }
                is SavedVehicleState -> {
                    // The context is needed because buildFormattedPrice formats with it.
                    val context = LocalContext.current
                    // A null price is shown as "-". Expired rows are drawn disabled by the Boolean
                    // extension below, and the icon removes the vehicle whatever its expiry.
                    VehicleListItem(
                        title = itemState.title,
                        price = itemState.price?.toInt()?.buildFormattedPrice(context)
                            ?: "-",
                        state = itemState.isExpired.toVehicleImageViewState(),
                        imageUrl = itemState.imageUrl,
                        iconRes = placeholderRes,
                        onIconClick = { viewModel.onSavedVehicleRemoveClick(itemState) },
                        onClick = {
                            // Expired listings can no longer be opened, so only a notice is shown
                            if (itemState.isExpired) {
                                viewModel.onVehicleNotAvailableShow()
                            } else {
                                viewModel.onSavedVehicleClick(itemState)
                            }
                        },
                    )
                }
                else -> {}
            }
        }

    )
}

/**
 * Maps an expired flag to image state: true (expired) gives DISABLED and false gives ENABLED, so
 * saved vehicles that are still live stay enabled.
 */
fun Boolean.toVehicleImageViewState(): VehicleImageViewState {
    return if (this) {
        VehicleImageViewState.DISABLED
    } else {
        VehicleImageViewState.ENABLED
    }
}
