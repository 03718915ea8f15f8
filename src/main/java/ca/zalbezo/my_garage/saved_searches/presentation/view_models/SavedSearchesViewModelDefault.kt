/*
 * Drives a saved-searches screen by loading saved searches through a use case, mapping them into
 * item states with headers and publishing them in a single state flow. User actions either
 * dispatch navigation and toast events, with analytics calls alongside, or run the edit, remove
 * and undo use cases. Each of those, on success, reloads the list with isRemoteRefresh set to
 * false. Every failure goes to one error processor, which reads and writes dataState in the same
 * flow, so loads and errors share that state.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.view_models

import androidx.lifecycle.viewModelScope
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
import ca.zalbezo.my_garage.saved_searches.domain.analytics.AnalyticsSavedSearches
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.FetchSavedSearchesUseCase
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.RemoveSavedSearchUseCase
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.UndoSavedSearchUseCase
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.UpdateSavedSearchesUseCase
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchesUIState
import ca.zalbezo.my_garage.saved_searches.presentation.utility.SavedSearchModelMapper
import ca.zalbezo.my_garage.saved_searches.presentation.utility.withHeaders
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class SavedSearchesViewModelDefault(
    private val analyticsSavedSearches: AnalyticsSavedSearches,
    private val authenticationStateProvider: AuthenticationStateProvider,
    private val savedSearchModelMapper: SavedSearchModelMapper,
    private val fetchSavedSearchesUseCase: FetchSavedSearchesUseCase,
    private val removeSavedSearchUseCase: RemoveSavedSearchUseCase,
    private val updateSavedSearchUseCase: UpdateSavedSearchesUseCase,
    private val undoSavedSearchUseCase: UndoSavedSearchUseCase,
) : ViewModelBase(), SavedSearchesViewModel {

    override val events = Events()

    /**
     * The screen starts from SavedSearchesUIState.empty(), and every change below copies the
     * current value, replacing only the named fields.
     */
    override val uiStateFlow = MutableStateFlow(SavedSearchesUIState.empty())
    private val currentUiState: SavedSearchesUIState
        get() = uiStateFlow.value

    /**
     * The processor reaches dataState only through these lambdas, so the states it sets on error
     * land in uiStateFlow alongside everything else.
     */
    private val errorProcessor = DefaultErrorProcessor(
        events = events,
        getDataState = { currentUiState.dataState },
        setDataState = { newDataState ->
            uiStateFlow.update { currentUiState.copy(dataState = newDataState) }
        },
    )

    /**
     * Read from the provider on every access, so the value follows sign-in changes without a
     * reload.
     */
    override val isAuthenticated: Boolean
        get() = authenticationStateProvider.state == AuthenticationState.Authenticated

    /**
     * Every call starts a new collection in viewModelScope, which ends when the view model is
     * cleared. Results pass through emptyListToNoResultsError before the error and success
     * handlers run.
     */
    private fun refreshSavedSearches(isRemoteRefresh: Boolean) {
        fetchSavedSearchesUseCase
            .execute(isRemoteRefresh)
            .emptyListToNoResultsError()
            .onEach {
                // Runs for every emission, error or success, so a failed load still stops the
                // refresh indicator.
                uiStateFlow.update { currentUiState.copy(pullToRefreshState = PullToRefreshState.None) }
            }
            .onEachError { errorProcessor.process(it) }
            .onEachSuccess { savedSearches ->
                val items =
                    savedSearchModelMapper
                        .toState(savedSearches)
                        .withHeaders()

                // A successful load marks the data as ready and clears any search selected for
                // editing, so an open edit target does not survive a reload.
                uiStateFlow.update {
                    currentUiState.copy(
                        dataState = DataState.ResultsReady,
                        pullToRefreshState = PullToRefreshState.None,
                        savedSearches = items.toImmutableList(),
                        selectedSavedSearchIndexForEdit = null,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    override fun onLoginClick() {
        events.dispatch(Route.Login)
        analyticsSavedSearches.trackCtaClick(MyGarageCtaType.Login)
    }

    /**
     * Sets Refreshing first; the reset to None in refreshSavedSearches ends it once the remote
     * fetch emits.
     */
    override fun onPullToRefresh() {
        uiStateFlow.update { currentUiState.copy(pullToRefreshState = PullToRefreshState.Refreshing) }
        refreshSavedSearches(true)
    }

    override fun onRefreshClick(isFromUserInput: Boolean) {
        // The refreshing indicator is shown only from the no-results state; in any other state,
        // the refresh runs without changing pullToRefreshState.
        if (currentUiState.dataState == DataState.NoResults) {
            uiStateFlow.update { currentUiState.copy(pullToRefreshState = PullToRefreshState.Refreshing) }
        }
        // Calls with isFromUserInput false refresh without recording a CTA click.
        if (isFromUserInput) {
            analyticsSavedSearches.trackCtaClick(MyGarageCtaType.RefreshPage)
        }
        refreshSavedSearches(true)
    }

    override fun onSavedSearchClick(savedSearchState: SavedSearchState) {
        events.dispatch(Route.SearchFromSavedSearches(savedSearchState.savedSearchModel))
    }

    override fun onSavedSearchEditHide() {
        uiStateFlow.update { currentUiState.copy(selectedSavedSearchIndexForEdit = null) }
    }

    override fun onSavedSearchEditSave(savedSearchState: SavedSearchState, title: String) {
        val savedSearch = savedSearchState.savedSearchModel
        // Rebuilds the model with every field copied except the title; for example, renaming to
        // "Trucks" keeps the id, query and settings and changes only the title.
        val model =
            SavedSearch(
                id = savedSearch.id,
                title = title,
                query = savedSearch.query,
                queryItems = savedSearch.queryItems,
                isMre = savedSearch.isMre,
                sourceId = savedSearch.sourceId,
                foreignId = savedSearch.foreignId,
                type = savedSearch.type,
                marketingSettings = savedSearch.marketingSettings
            )
        val params = UpdateSavedSearchesUseCase.Params(model)

        updateSavedSearchUseCase.execute(params)
            .onEachError { errorProcessor.process(it) }
            .onEachSuccess {
                analyticsSavedSearches.trackEditSave()
                refreshSavedSearches(false)
                events.dispatch(searchRenamedToast())
            }
            .launchIn(viewModelScope)
    }

    override fun onSavedSearchEditShow(savedSearchState: SavedSearchState) {
        uiStateFlow.update { currentUiState.copy(selectedSavedSearchIndexForEdit = savedSearchState) }
    }

    override fun onSavedSearchRemoveClick(savedSearchState: SavedSearchState) {
        // A search with a null id is ignored: no call, no analytics, no toast.
        savedSearchState.savedSearchModel.id?.let { id ->
            val params = RemoveSavedSearchUseCase.Params(id)
            removeSavedSearchUseCase.execute(params)
                .onEachError { errorProcessor.process(it) }
                .onEachSuccess {
                    analyticsSavedSearches.trackRemove()
                    refreshSavedSearches(false)
                    // The undo toast holds the removed search's model, so undo restores it exactly
                    // as it was before removal.
                    events.dispatch(createUndoToast(savedSearchState))
                    // After the local removal succeeds, a second route carries the same model, so
                    // the deletion is also sent through Route.DeleteSearchFromSSO.
                    events.dispatch(Route.DeleteSearchFromSSO(savedSearchState.savedSearchModel))
                }
                .launchIn(viewModelScope)
        }
    }

    override fun onStartShoppingClick() {
        events.dispatch(Route.Search)
        analyticsSavedSearches.trackCtaClick(MyGarageCtaType.StartShopping)
    }

    /**
     * Only clears the emptyTitleForEdit flag; the edit selection is left unchanged.
     */
    override fun onTitleErrorDialogHide() {
        uiStateFlow.update { currentUiState.copy(emptyTitleForEdit = false) }
    }

    override fun onTitleErrorDialogShow() {
        uiStateFlow.update { currentUiState.copy(emptyTitleForEdit = true) }
    }

    /**
     * The toast carries only a message, with no action, unlike the undo toast below.
     */
    private fun searchRenamedToast() = EventToast(
        messageRes = StringRes(ca.zalbezo.my_garage.R.string.search_renamed),
    )

    // Undo Remove
    private fun createUndoToast(savedSearchState: SavedSearchState) = EventToast(
        messageRes = StringRes(ca.zalbezo.my_garage.R.string.search_removed),
        actionRes = StringRes(ca.zalbezo.common.R.string.action_undo),
        onAction = { onUndoSavedSearchRemoveClick(savedSearchState.savedSearchModel) }
    )

    /**
     * Reached from the undo toast's action. It restores the model through the use case, then
     * reloads the list and dispatches the route that pairs with the DeleteSearchFromSSO sent on
     * removal.
     */
    override fun onUndoSavedSearchRemoveClick(savedSearchModel: SavedSearch) {
        val params = UndoSavedSearchUseCase.Params(savedSearchModel = savedSearchModel)
        undoSavedSearchUseCase.execute(params)
            .onEachError { errorProcessor.process(it) }
            .onEachSuccess {
                refreshSavedSearches(false)
                events.dispatch(Route.UndoDeleteSearchInSSO(savedSearchModel))
            }
            .launchIn(viewModelScope)
    }
}
