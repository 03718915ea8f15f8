/*
 * Backs the saved vehicles screen by turning user callbacks into updates of a single
 * MutableStateFlow of SavedVehiclesUIState, plus navigation and toast events sent through Events.
 * Every refresh runs the fetch use case, maps the results to item states, orders them by the
 * current sortType, adds headers and publishes the list. Failures go to DefaultErrorProcessor,
 * which writes dataState back through the flow. A removal refreshes the list and then offers an
 * undo toast; its action runs the undo use case and refreshes again.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.view_models

import androidx.lifecycle.viewModelScope
import ca.zalbezo.common.domain.entities.VehicleId
import ca.zalbezo.common.domain.providers.AuthenticationState
import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.common.domain.utils.emptyListToNoResultsError
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.composables.StringRes
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.view_models.ViewModelBase
import ca.zalbezo.common.presentation.view_models.components.DefaultErrorProcessor
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.my_garage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.my_garage.saved_vehicles.domain.analytics.AnalyticsSavedVehicles
import ca.zalbezo.my_garage.saved_vehicles.domain.entities.SortType
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.FetchSavedVehiclesUseCase
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.RemoveSavedVehicleUseCase
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.UndoRemoveSavedVehicleUseCase
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehicleState
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehiclesUIState
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SortState
import ca.zalbezo.my_garage.saved_vehicles.presentation.utility.SavedVehicleModelMapper
import ca.zalbezo.my_garage.saved_vehicles.presentation.utility.sortedBy
import ca.zalbezo.my_garage.saved_vehicles.presentation.utility.withHeaders
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import ca.zalbezo.common.R as CommonRes
import ca.zalbezo.my_garage.R as Res

/**
 * The default ViewModel for the MyGarage Saved Vehicles screen.
 */
open class SavedVehiclesViewModelDefault(
    private val analytics: AnalyticsSavedVehicles,
    private val authenticationStateProvider: AuthenticationStateProvider,
    private val savedVehicleModelMapper: SavedVehicleModelMapper,
    private val fetchSavedVehiclesUseCase: FetchSavedVehiclesUseCase,
    private val removeSavedVehicleUseCase: RemoveSavedVehicleUseCase,
    private val undoRemoveSavedVehicleUseCase: UndoRemoveSavedVehicleUseCase,
) : ViewModelBase(), SavedVehiclesViewModel {

    final override val events = Events()
    override val uiStateFlow = MutableStateFlow(
        value = SavedVehiclesUIState.empty(),
    )

    private fun getCurrentState() = uiStateFlow.value

    /**
     * The processor gets lambdas instead of a snapshot, so each error sees and replaces the
     * dataState that is current at that moment.
     */
    private val errorProcessor = DefaultErrorProcessor(
        events = events,
        getDataState = { getCurrentState().dataState },
        setDataState = { newDataState ->
            uiStateFlow.update {
                getCurrentState().copy(dataState = newDataState)
            }
        },
    )

    /**
     * showLoadingState goes to the fetch use case and also decides whether items are reported to
     * analytics. Pull-to-refresh and the refresh click pass true. Removal, undo and sort changes
     * use the default false and refresh without reporting items.
     */
    private fun onRefresh(showLoadingState: Boolean = false) {
        fetchSavedVehiclesUseCase.execute(showLoadingState)
            .emptyListToNoResultsError()
            .onEach {
                uiStateFlow.update {
                    getCurrentState().copy(pullToRefreshState = PullToRefreshState.None)
                }
            }
            .onEachError { error ->
                errorProcessor.process(error)
            }
            .onEachSuccess { savedVehicles ->
                val savedVehicleStates = savedVehicleModelMapper.toState(savedVehicles)
                    .sortedBy(selector = getCurrentState().sortType)
                    .withHeaders()

                // Set the resulting UI State
                uiStateFlow.update {
                    getCurrentState().copy(
                        dataState = DataState.ResultsReady,
                        pullToRefreshState = PullToRefreshState.None,
                        savedVehicles = savedVehicleStates.toImmutableList(),
                    )
                }

                // Item impressions are tracked only for refreshes that show a loading state, so
                // silent refreshes after a remove, undo or sort are not counted twice.
                if (showLoadingState) {
                    analytics.trackItems(items = savedVehicles)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The toast keeps the removed vehicle's state, so its Undo action can hand that same model
     * back to the undo use case.
     */
    private fun provideUndoToast(savedVehicleState: SavedVehicleState) = EventToast(
        messageRes = StringRes(id = Res.string.vehicle_removed),
        actionRes = StringRes(id = CommonRes.string.action_undo),
        onAction = {
            onUndoSavedVehicleRemoveClick(savedVehicleState = savedVehicleState)
        },
    )

    override val isAuthenticated: Boolean
        get() = authenticationStateProvider.state == AuthenticationState.Authenticated

    override fun onLoginClick() {
        events.dispatch(Route.Login)
        analytics.trackCtaClick(ctaType = MyGarageCtaType.Login)
    }

    override fun onPullToRefresh() {
        uiStateFlow.update {
            getCurrentState().copy(pullToRefreshState = PullToRefreshState.Refreshing)
        }
        onRefresh(showLoadingState = true)
    }

    /**
     * The refreshing indicator is turned on here only when the screen shows NoResults; from any
     * other state the reload runs without it. isFromUserInput lets automatic refreshes skip the
     * CTA analytics event.
     */
    override fun onRefreshClick(isFromUserInput: Boolean) {
        val currentState = getCurrentState()
        if (currentState.dataState == DataState.NoResults) {
            uiStateFlow.update {
                getCurrentState().copy(pullToRefreshState = PullToRefreshState.Refreshing)
            }
        }
        if (isFromUserInput) {
            analytics.trackCtaClick(ctaType = MyGarageCtaType.RefreshPage)
        }
        onRefresh(showLoadingState = true)
    }

    override fun onSavedVehicleClick(savedVehicleState: SavedVehicleState) {
        // Route to vehicle detail page
        events.dispatch(
            Route.VehicleDetail(vehicleId = VehicleId(savedVehicleState.vehicleId.sourceId ?: 0, savedVehicleState.vehicleId.foreignId.orEmpty())),
        )

        // Analytics
        val index = getCurrentState().savedVehicles.filterIsInstance<SavedVehicleState>().indexOfFirst {
            it.vehicleId == savedVehicleState.vehicleId
        }
        analytics.trackItemClick(
            item = savedVehicleState.savedVehicle,
            position = index,
        )
    }

    override fun onSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState) {
        val savedVehicle = savedVehicleState.savedVehicle
        // On success the steps run in order: track the removal, reload the list quietly, then show
        // the undo toast. An error skips all three and goes to the error processor.
        removeSavedVehicleUseCase.execute(RemoveSavedVehicleUseCase.Params(savedVehicle = savedVehicle))
            .onEachError { error ->
                errorProcessor.process(error)
            }
            .onEachSuccess {
                analytics.trackRemove(item = savedVehicle)
                onRefresh()
                events.dispatch(provideUndoToast(savedVehicleState))
            }
            .launchIn(viewModelScope)
    }

    override fun onSortClick() {
        // The toggled value is computed before the update, from the state current at the click.
        val sortState = getCurrentState().sortState.toggle()
        uiStateFlow.update {
            getCurrentState().copy(sortState = sortState)
        }
    }

    override fun onSortItemClick(sortType: SortType) {
        // Analytics must run before the update, because afterwards the state no longer holds the
        // previous sortType.
        analytics.trackSort(initialSort = getCurrentState().sortType, changedSort = sortType)

        uiStateFlow.update {
            getCurrentState().copy(
                sortState = SortState.Gone,
                sortType = sortType,
            )
        }

        // The list is re-sorted only inside a refresh, so the data is reloaded to apply the new
        // sortType.
        onRefresh()
    }

    override fun onStartShoppingClick() {
        events.dispatch(Route.Search)
        analytics.trackCtaClick(ctaType = MyGarageCtaType.StartShopping)
    }

    override fun onUndoSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState) {
        undoRemoveSavedVehicleUseCase.execute(
            UndoRemoveSavedVehicleUseCase.Params(savedVehicleModel = savedVehicleState.savedVehicle),
        ).onEachError { error ->
            errorProcessor.process(error)
        }.onEachSuccess {
            // A successful undo reloads the list quietly, without a loading state or item
            // tracking.
            onRefresh()
        }.launchIn(viewModelScope)
    }

    override fun onVehicleNotAvailableHide() {
        // These only flip the alert flag in the UI state. Unlike the other updates, they copy the
        // value passed to the update lambda.
        uiStateFlow.update { it.copy(isVehicleNotAvailableAlertVisible = false) }
    }

    override fun onVehicleNotAvailableShow() {
        uiStateFlow.update { it.copy(isVehicleNotAvailableAlertVisible = true) }
    }
}
