/*
 * Drives the manage-listings screen. onUiEvent routes each UI event to one of three paths:
 * analytics tracking plus navigation dispatch, a two-step delete (click, then confirm or dismiss),
 * or a refresh. Refresh and delete collect use-case flows in viewModelScope and write their
 * results into one MutableStateFlow, which is exposed read-only as uiStateFlow. Errors from both
 * flows go to a DefaultErrorProcessor that reads and writes the dataState of that same state. A
 * successful delete starts a new fetch.
 */
package ca.zalbezo.my_garage.manage_listings.presentation.view_models

import androidx.lifecycle.viewModelScope
import ca.zalbezo.common.domain.providers.AuthenticationState
import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.common.domain.utils.emptyListToNoResultsError
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.view_models.ViewModelBase
import ca.zalbezo.common.presentation.view_models.components.DefaultErrorProcessor
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.my_garage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.my_garage.manage_listings.domain.analytics.AnalyticsManageListings
import ca.zalbezo.my_garage.manage_listings.domain.use_cases.DeleteListingUseCase
import ca.zalbezo.my_garage.manage_listings.domain.use_cases.FetchListingsUseCase
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingUiState
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingsUiState
import ca.zalbezo.my_garage.manage_listings.presentation.utility.ManageListingsModelMapper
import ca.zalbezo.my_garage.manage_listings.presentation.utility.withHeaders
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class ManageListingsViewModelDefault(
    private val analytics: AnalyticsManageListings,
    private val authenticationStateProvider: AuthenticationStateProvider,
    private val modelMapper: ManageListingsModelMapper,
    private val fetchListingsUseCase: FetchListingsUseCase,
    private val deleteListingUseCase: DeleteListingUseCase,
) : ViewModelBase(), ManageListingsViewModel {

    private val mutableUiState = MutableStateFlow(ManageListingsUiState.empty())
    /**
     * Reads the latest value through the public flow, which is the same object as mutableUiState,
     * so every copy below starts from whatever state is current.
     */
    private val currentState: ManageListingsUiState get() = uiStateFlow.value

    override val events = Events()

    override val uiStateFlow: StateFlow<ManageListingsUiState> = mutableUiState

    /**
     * The processor is given only a getter and setter for dataState, so error handling can change
     * dataState while leaving listings, refresh state and pendingDeleteItem untouched.
     */
    private val errorProcessor = DefaultErrorProcessor(
        events,
        { currentState.dataState },
        { newDataState -> mutableUiState.update { currentState.copy(dataState = newDataState) } }
    )

    override fun onUiEvent(uiEvent: ManageListingsUiEvent) {
        when (uiEvent) {
            is ManageListingsUiEvent.Refresh -> handleRefresh(uiEvent)
            is ManageListingsUiEvent.RouteTo -> {
                // Exhaustive over the RouteTo subtypes. Login and SellCreate are matched by
                // equality and the rest by type, so each route logs its own analytics call first.
                when (uiEvent) {
                    ManageListingsUiEvent.RouteTo.Login -> analytics.trackCtaClick(MyGarageCtaType.Login)
                    ManageListingsUiEvent.RouteTo.SellCreate -> analytics.trackCtaClick(MyGarageCtaType.CreateAd)
                    is ManageListingsUiEvent.RouteTo.SellEdit -> analytics.trackAdEditClick()
                    is ManageListingsUiEvent.RouteTo.SellRenew -> analytics.trackAdRenewClick()
                    is ManageListingsUiEvent.RouteTo.VehicleDetails -> analytics.trackAdClick()
                }
                // Every RouteTo event reaches this dispatch after its tracking call.
                events.dispatch(uiEvent.route)
            }
            is ManageListingsUiEvent.ListingDeleteClick -> onListingDeleteClick(uiEvent.manageListingUiState)
            is ManageListingsUiEvent.ListingDeleteConfirm -> onListingDeleteConfirm(uiEvent.manageListingUiState.listingGuid)
            is ManageListingsUiEvent.ListingDeleteDismiss -> onListingDeleteDismiss()
        }
    }

    private fun onListingDeleteClick(manageListingUiState: ManageListingUiState) {
        analytics.trackAdDeleteClick()

        // Only records the listing; nothing is deleted until ListingDeleteConfirm arrives. The
        // item stays here until confirm or dismiss clears it.
        mutableUiState.update {
            currentState.copy(
                pendingDeleteItem = manageListingUiState
            )
        }
    }

    private fun onListingDeleteConfirm(listingGuid: String) {
        deleteListingUseCase.execute(listingGuid)
            .onEachError { errorProcessor.process(it) }
            .onEachSuccess {
                // Sets the refresh indicator before refetching, so the list reloads after the
                // removal.
                mutableUiState.update { currentState.copy(pullToRefreshState = PullToRefreshState.Refreshing) }
                onRefresh()
            }
            .launchIn(viewModelScope)

        // launchIn returns without waiting, so the pending item is cleared right after the delete
        // starts, whether it later succeeds or fails.
        onListingDeleteDismiss()
    }

    private fun onListingDeleteDismiss() {
        mutableUiState.update {
            currentState.copy(
                pendingDeleteItem = null
            )
        }
    }
    private fun handleRefresh(refreshEvent: ManageListingsUiEvent.Refresh) {
        // Without authentication, dataState becomes NoAuth and no fetch runs. update returns Unit,
        // which lets it serve as the return value.
        if (!isAuthenticated()) return mutableUiState.update { currentState.copy(dataState = DataState.NoAuth) }
        // The indicator is set for a pull, or when the screen currently shows NoResults. Any other
        // Refresh event while results are shown fetches without it.
        if (refreshEvent is ManageListingsUiEvent.Refresh.Pull || currentState.dataState == DataState.NoResults) {
            mutableUiState.update { currentState.copy(pullToRefreshState = PullToRefreshState.Refreshing) }
        }
        onRefresh()
    }

    private fun isAuthenticated() = authenticationStateProvider.state == AuthenticationState.Authenticated

    /**
     * Shared by refresh and post-delete reloads. Each call launches a separate collection in
     * viewModelScope.
     */
    private fun onRefresh() {
        fetchListingsUseCase.execute(Unit)
            .emptyListToNoResultsError()
            .onEach { mutableUiState.update { currentState.copy(pullToRefreshState = PullToRefreshState.None) } }
            .onEachError { errorProcessor.process(it) }
            .onEachSuccess { listings ->
                val mappedListings = modelMapper.toState(listings)
                // Headers are inserted after mapping, and the result is stored as an immutable
                // list.
                val items = mappedListings.withHeaders()
                mutableUiState.update {
                    // dataState is chosen from the mapped list: empty gives NoResults, anything
                    // else gives ResultsReady.
                    currentState.copy(
                        dataState = if (mappedListings.isEmpty()) DataState.NoResults else DataState.ResultsReady,
                        pullToRefreshState = PullToRefreshState.None,
                        listingsWithHeaders = items.toImmutableList()
                    )
                }
            }.launchIn(viewModelScope)
    }
}
