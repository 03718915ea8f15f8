/*
 * Builds saved-searches view models in two ways. provideDefault wires
 * SavedSearchesViewModelDefault to a marketplace-backed remote store, a local store, a mapper and
 * four use cases, and returns a ViewModelProvider.Factory for the lifecycle library to call.
 * providePreview returns a ready SavedSearchesViewModel holding three fixed searches in a
 * results-ready state, with handlers that do nothing, so it needs no network or authentication.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.view_models

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.my_garage.saved_searches.data.datastores.SavedSearchesLocalDataStore
import ca.zalbezo.my_garage.saved_searches.data.datastores.SavedSearchesMarketplaceDataStore
import ca.zalbezo.my_garage.saved_searches.domain.analytics.AnalyticsSavedSearches
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.FetchSavedSearchesUseCaseDefault
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.RemoveSavedSearchUseCaseDefault
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.UndoSavedSearchUseCaseDefault
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.UpdateSavedSearchesUseCaseDefault
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchesUIState
import ca.zalbezo.my_garage.saved_searches.presentation.utility.SavedSearchModelMapperDefault
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

import kotlin.Lazy

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no state; each call builds fresh objects.
 */
class SavedSearchesViewModelProvider {

    /**
     * Reading value forces the Lazy, so the endpoint is created when provideDefault runs, not
     * later when a view model is made.
     */
    private fun unwrapEndpoint(lazy: Lazy<MobileProfileV2Endpoint>) = lazy.value

    /**
     * Builds a SavedSearch from positional arguments, passing null for the fifth, eighth and ninth
     * constructor parameters.
     */
    private fun createSavedSearch(
        id: String,
        title: String,
        query: String,
        queryItems: List<String>,
        foreignId: String,
        sourceId: Int
    ) = SavedSearch(id, title, query, queryItems, null, foreignId, sourceId, null, null)

    fun provideDefault(
        authenticationStateProvider: AuthenticationStateProvider,
        analyticsSavedSearches: AnalyticsSavedSearches
    ): ViewModelProvider.Factory {
        // Created once per factory: this dispatcher provider, both stores and the mapper below are
        // shared by every view model this factory builds and by all four use cases.
        val dispatcherProvider = DispatcherProviderDefault()
        val remoteDataStore = SavedSearchesMarketplaceDataStore(
            mobileProfileV2Endpoint = unwrapEndpoint(MarketplaceApi.instance.provideEndpoint<MobileProfileV2Endpoint>())
        )
        val localDataStore = SavedSearchesLocalDataStore()
        val savedSearchModelMapper = SavedSearchModelMapperDefault()
        // The initializer block runs each time the factory is asked for a view model, so each one
        // gets its own use case objects over the shared stores.
        return viewModelFactory {
            initializer {
                // Each use case takes the same dispatcher provider, remote store and local store,
                // in that order.
                SavedSearchesViewModelDefault(
                    analyticsSavedSearches = analyticsSavedSearches,
                    authenticationStateProvider = authenticationStateProvider,
                    savedSearchModelMapper = savedSearchModelMapper,
                    fetchSavedSearchesUseCase = FetchSavedSearchesUseCaseDefault(
                        dispatcherProvider,
                        remoteDataStore,
                        localDataStore
                    ),
                    removeSavedSearchUseCase = RemoveSavedSearchUseCaseDefault(
                        dispatcherProvider,
                        remoteDataStore,
                        localDataStore
                    ),
                    updateSavedSearchUseCase = UpdateSavedSearchesUseCaseDefault(
                        dispatcherProvider,
                        remoteDataStore,
                        localDataStore
                    ),
                    undoSavedSearchUseCase = UndoSavedSearchUseCaseDefault(
                        dispatcherProvider,
                        remoteDataStore,
                        localDataStore
                    )
                )
            }
        }
    }

    /**
     * Returns the view model directly rather than a factory.
     */
    fun providePreview(): SavedSearchesViewModel {
        // Three searches with empty query strings and 2, 4 and 5 tags; the mapper requires
        // non-null titles, which all three have.
        val mockSavedSearches = listOf(
            createSavedSearch("1", "Family Car", "", listOf("Car", "BMW"), "1", 1),
            createSavedSearch(
                "2", "Race Car", "",
                listOf("Land Rover", "Range Rover Evoque", "GT", "New & Used"),
                "2", 2
            ),
            createSavedSearch(
                "3", "SUV", "",
                listOf("2020 and newer", "Dynamic Premium", "New Westminster", "Black", "All Wheel Drive"),
                "3", 3
            )
        )
            .let(SavedSearchModelMapperDefault()::toState)
            .toImmutableList()

        // The mapped list goes in as is, without withHeaders, so no header item appears and the
        // order stays Family Car, Race Car, SUV; ResultsReady replaces the Loading state that
        // empty() starts in.
        val uiState = SavedSearchesUIState(
            dataState = DataState.ResultsReady,
            pullToRefreshState = PullToRefreshState.None,
            savedSearches = mockSavedSearches,
            selectedSavedSearchIndexForEdit = null
        )
        // An anonymous implementation: uiStateFlow is a MutableStateFlow that nothing writes to,
        // so the state never changes, and every handler returns Unit.
        return object : SavedSearchesViewModel {
            // A fresh Events instance that nothing in this object sends to.
            override val events = Events()

            override val uiStateFlow: StateFlow<SavedSearchesUIState> = MutableStateFlow(uiState)

            override fun onPullToRefresh() = Unit
            override fun onRefreshClick(isFromUserInput: Boolean) = Unit
            override fun onSavedSearchClick(savedSearchState: SavedSearchState) = Unit
            override fun onSavedSearchRemoveClick(savedSearchState: SavedSearchState) = Unit
            override fun onUndoSavedSearchRemoveClick(savedSearchModel: SavedSearch) = Unit
            override fun onSavedSearchEditShow(savedSearchState: SavedSearchState) = Unit
            override fun onSavedSearchEditHide() = Unit
            override fun onSavedSearchEditSave(savedSearchState: SavedSearchState, title: String) = Unit
            override fun onTitleErrorDialogShow() = Unit
            override fun onTitleErrorDialogHide() = Unit

            // Fixed at true; no authentication provider is consulted.
            override val isAuthenticated = true
            override fun onLoginClick() = Unit
            override fun onStartShoppingClick() = Unit
        }
    }
}
