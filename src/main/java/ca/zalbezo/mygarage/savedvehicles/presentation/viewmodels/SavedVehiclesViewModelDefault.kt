package ca.zalbezo.mygarage.savedvehicles.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import ca.zalbezo.common.domain.providers.AuthenticationProvider
import ca.zalbezo.common.domain.providers.AuthenticationState
import ca.zalbezo.common.domain.utils.emptyListToNoResultsError
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.composables.StringRes
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.viewmodels.ViewModelBase
import ca.zalbezo.common.presentation.viewmodels.components.DefaultErrorProcessor
import ca.zalbezo.common.presentation.viewmodels.components.Events
import ca.zalbezo.mygarage.R
import ca.zalbezo.mygarage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.mygarage.savedvehicles.domain.analytics.AnalyticsSavedVehicles
import ca.zalbezo.mygarage.savedvehicles.domain.entities.SortType
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.FetchSavedVehiclesUseCase
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.RemoveSavedVehicleUseCase
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.UndoRemoveSavedVehicleUseCase
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SavedVehicleState
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SavedVehiclesUIState
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SortState
import ca.zalbezo.mygarage.savedvehicles.presentation.utility.SavedVehicleModelMapper
import ca.zalbezo.mygarage.savedvehicles.presentation.utility.sortedBy
import ca.zalbezo.mygarage.savedvehicles.presentation.utility.withHeaders
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import ca.zalbezo.common.R as CommonR

/**
 * A SavedVehiclesViewModel default implementation.
 * @property analytics an instance of [AnalyticsSavedVehicles]
 * @property authenticationProvider an instance of [AuthenticationProvider]
 * @property modelMapper an instance of [SavedVehicleModelMapper]
 * @property fetchSavedVehiclesUseCase an instance of [FetchSavedVehiclesUseCase]
 * @property removeSavedVehicleUseCase an instance of [RemoveSavedVehicleUseCase]
 * @property undoRemoveSavedVehicleUseCase an instance of [UndoRemoveSavedVehicleUseCase]
 */
open class SavedVehiclesViewModelDefault(
    private val analytics: AnalyticsSavedVehicles,
    private val authenticationProvider: AuthenticationProvider,
    private val modelMapper: SavedVehicleModelMapper,
    private val fetchSavedVehiclesUseCase: FetchSavedVehiclesUseCase,
    private val removeSavedVehicleUseCase: RemoveSavedVehicleUseCase,
    private val undoRemoveSavedVehicleUseCase: UndoRemoveSavedVehicleUseCase
) : ViewModelBase(), SavedVehiclesViewModel {
    final override val events = Events()
    override val uiStateFlow = MutableStateFlow(SavedVehiclesUIState.empty())

    /**
     * The error processor writes data states straight into uiStateFlow through these lambdas, so
     * loading, error and no-results states come from it, while ResultsReady is set only by
     * onRefresh.
     */
    private val errorProcessor = DefaultErrorProcessor(events,
        getCurrentDataState = { currentUiState.dataState },
        setNewDataState = { newState -> uiStateFlow.update { currentUiState.copy(dataState = newState) } })

    private val currentUiState
        get() = uiStateFlow.value

    /**
     * Determines whether the user is currently authenticated.
     * @return true if the user is authenticated; otherwise false.
     */
    override fun isAuthenticated(): Boolean = when (authenticationProvider.state) {
        // Any state other than Authenticated, including intermediate ones, counts as not
        // authenticated.
        AuthenticationState.Authenticated -> true
        else -> false
    }

    /**
     * Executed when user clicks on the Login button.
     */
    override fun onLoginClick() {
        // navigate to the authentication flow
        events.dispatch(Route.Login)

        // analytics
        analytics.trackCtaClick(MyGarageCtaType.Login)
    }

    /**
     * Executed when user pulls down the list to refresh.
     */
    override fun onPullToRefresh() {
        // change the appearance of the "pull-to-refresh" view
        uiStateFlow.update { currentUiState.copy(pullToRefreshState = PullToRefreshState.Refreshing) }

        // refresh the list and track items
        onRefresh(trackItems = true)
    }

    /**
     * Executed when refresh button is clicked.
     * @param isFromUserInput determines whether it's called from the user input
     */
    override fun onRefreshClick(isFromUserInput: Boolean) {
        // change the appearance of the "pull-to-refresh" view
        if (currentUiState.dataState == DataState.NoResults) {
            // The refreshing indicator is forced on only from the no-results state. With results
            // showing, the refresh runs without it and the list stays in place.
            uiStateFlow.update { currentUiState.copy(pullToRefreshState = PullToRefreshState.Refreshing) }
        }

        // analytics
        if (isFromUserInput) {
            // Programmatic refreshes are not tracked as CTA clicks, but they still track the
            // listed items below.
            analytics.trackCtaClick(MyGarageCtaType.RefreshPage)
        }

        // refresh the list and track items
        onRefresh(trackItems = true)
    }

    /**
     * Executed when a [SavedVehicleState] is clicked.
     * @param savedVehicleState an instance of [SavedVehicleState]
     */
    override fun onSavedVehicleClick(savedVehicleState: SavedVehicleState) {
        // navigate to the vehicle detail screen
        events.dispatch(Route.VehicleDetail(savedVehicleState.vehicleId))

        // analytics
        val index = currentUiState.savedVehicles
            .filterIsInstance<SavedVehicleState>()
            .indexOfFirst { it.vehicleId == savedVehicleState.vehicleId }
        // The index counts only vehicle rows, leaving out group headers, so it matches the
        // position among vehicles. It is -1 if the vehicle is no longer in the current list.
        analytics.trackItemClick(savedVehicleState.savedVehicle, index)
    }

    /**
     * Executed when the remove action of a [SavedVehicleState] is clicked.
     * @param savedVehicleState an instance of [SavedVehicleState]
     */
    override fun onSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState) {
        // remove saved vehicle
        val removeSavedVehicleParams = RemoveSavedVehicleUseCase.Params(savedVehicleState.savedVehicle)
        // Analytics, the refresh and the undo toast run only after a successful removal; on
        // failure the error processor handles the error and the list stays as it was.
        removeSavedVehicleUseCase.execute(removeSavedVehicleParams)
            .onEachError { errorProcessor.process(it) }
            .onEachSuccess {
                // analytics
                analytics.trackRemove(savedVehicleState.savedVehicle)

                // refresh and show undo message
                onRefresh()
                // The toast keeps the removed SavedVehicleState, so Undo can restore that exact
                // vehicle even after the refresh has dropped it from the list. The refresh is
                // started before the toast is sent, and its result arrives later on its own.
                events.dispatch(provideUndoToast(savedVehicleState))
            }
            .launchIn(viewModelScope)
    }

    /**
     * Executed when Sort button is clicked.
     */
    override fun onSortClick() {
        // change the appearance of the "sort" view
        uiStateFlow.update { currentUiState.copy(sortState = currentUiState.sortState.toggle()) }
    }

    /**
     * Executed when a sort item is clicked.
     * @param sortType is a selected [SortType]
     */
    override fun onSortItemClick(sortType: SortType) {
        // analytics
        analytics.trackSort(currentUiState.sortType, sortType)

        // change the appearance of the "sort" view
        uiStateFlow.update { currentUiState.copy(sortState = SortState.Gone, sortType = sortType) }

        // refresh the list with new sort type
        onRefresh()
    }

    /**
     * Executed when Start Shopping button is clicked.
     */
    override fun onStartShoppingClick() {
        // navigate to the search screen
        events.dispatch(Route.Search)

        // analytics
        analytics.trackCtaClick(MyGarageCtaType.StartShopping)
    }

    /**
     * Executed when "Undo" button is clicked while removing a saved vehicle.
     */
    override fun onUndoSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState) {
        // undo remove saved vehicle
        val undoRemoveSavedVehicleParams = UndoRemoveSavedVehicleUseCase.Params(savedVehicleState.savedVehicle)
        // The undo runs its own use case and does not cancel the earlier remove flow; on success
        // it reloads the list so the restored vehicle shows up again.
        undoRemoveSavedVehicleUseCase.execute(undoRemoveSavedVehicleParams)
            .onEachError { errorProcessor.process(it) }
            .onEachSuccess { onRefresh() }
            .launchIn(viewModelScope)
    }

    /**
     * Executed when the Vehicle Not Available alert is hidden.
     */
    override fun onVehicleNotAvailableHide() {
        // Uses the lambda argument, so only the alert flag changes and the rest of the state is
        // kept as the flow currently holds it.
        uiStateFlow.update { it.copy(isVehicleNotAvailableAlertVisible = false) }
    }

    /**
     * Executed when the Vehicle Not Available alert is shown.
     */
    override fun onVehicleNotAvailableShow() {
        uiStateFlow.update { it.copy(isVehicleNotAvailableAlertVisible = true) }
    }

    /**
     * Every call starts a new fetch in viewModelScope without cancelling earlier ones, so
     * overlapping refreshes (for example a sort change during a pull-to-refresh) each write to the
     * state and the last one to emit wins. trackItems is true only for the user-driven refresh
     * paths, so item-list analytics are not sent again after a remove, an undo or a sort change.
     */
    private fun onRefresh(trackItems: Boolean = false) {
        // fetch savedVehicles
        fetchSavedVehiclesUseCase.execute(trackItems)
            .emptyListToNoResultsError()
            .onEach {
                // reset the pull-to-refresh state
                uiStateFlow.update { currentUiState.copy(pullToRefreshState = PullToRefreshState.None) }
            }
            .onEachError {
                // An empty list has already been turned into a no-results error upstream, so the
                // error processor is what moves the screen to its empty state and not the success
                // branch.
                errorProcessor.process(it)
            }
            .onEachSuccess { savedVehicles ->
                // map saved vehicles to states
                val savedVehiclesStates = modelMapper.toState(savedVehicles)

                // sort saved vehicles
                val sortedSavedVehiclesStates = savedVehiclesStates.sortedBy(currentUiState.sortType)

                // add group headers to savedVehicles
                val headersSortedSavedVehiclesStates = sortedSavedVehiclesStates.withHeaders()

                // update state
                uiStateFlow.update {
                    // Reads currentUiState instead of the lambda argument, so it copies the value
                    // at the moment of the update; the sort type used here is the one read just
                    // above, which onSortItemClick sets before it calls onRefresh.
                    currentUiState.copy(
                        dataState = DataState.ResultsReady,
                        pullToRefreshState = PullToRefreshState.None,
                        savedVehicles = headersSortedSavedVehiclesStates.toImmutableList()
                    )
                }

                // analytics
                if (trackItems) {
                    // Tracks the domain list before mapping, sorting and header insertion, so
                    // header rows are never reported.
                    analytics.trackItems(savedVehicles)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * A new toast is built for each removal, so each one's Undo action is tied to the vehicle that
     * was removed.
     */
    private fun provideUndoToast(savedVehicleState: SavedVehicleState) = EventToast(
        message = StringRes(R.string.vehicle_removed),
        button = StringRes(CommonR.string.action_undo),
        onActionClick = {
            onUndoSavedVehicleRemoveClick(savedVehicleState)
        }
    )
}
