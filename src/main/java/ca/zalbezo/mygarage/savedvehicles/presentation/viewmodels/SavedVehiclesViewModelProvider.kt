/*
 * Builds saved vehicles view models in two ways. provideDefault creates a mapper, dispatcher
 * provider, marketplace data store over the mobile profile endpoint and a local data store once
 * per call. It hands them to SavedVehiclesViewModelDefault and its fetch, remove and undo use
 * cases through a lifecycle ViewModelProvider.Factory. providePreview maps three hard-coded
 * vehicles through the same mapper and withHeaders path. It returns a view model whose state never
 * changes and whose callbacks do nothing.
 */
package ca.zalbezo.mygarage.savedvehicles.presentation.viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.providers.AuthenticationProvider
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.mygarage.savedvehicles.data.datastores.SavedVehiclesLocalDataStore
import ca.zalbezo.mygarage.savedvehicles.data.datastores.SavedVehiclesMarketplaceDataStore
import ca.zalbezo.mygarage.savedvehicles.domain.analytics.AnalyticsSavedVehicles
import ca.zalbezo.mygarage.savedvehicles.domain.entities.SortType
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.FetchSavedVehiclesUseCaseDefault
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.RemoveSavedVehicleUseCaseDefault
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.UndoRemoveSavedVehicleUseCaseDefault
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SavedVehicleState
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SavedVehiclesUIState
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SortState
import ca.zalbezo.mygarage.savedvehicles.presentation.utility.SavedVehicleModelMapperDefault
import ca.zalbezo.mygarage.savedvehicles.presentation.utility.withHeaders
import ca.zalbezo.common.presentation.viewmodels.components.Events
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SavedVehiclesViewModelProvider {

    /**
     * Sets only sourceId, make, model, year, price and isExpired; the other constructor arguments
     * are positional nulls or false, so their meaning depends on SavedVehicle's parameter order.
     */
    private fun createSavedVehicle(
        sourceId: Int,
        make: String,
        model: String,
        year: Int,
        price: Double,
        isExpired: Boolean
    ): SavedVehicle {
        // Every vehicle built here gets the same first argument, so whichever field it fills is
        // identical across the preview vehicles.
        return SavedVehicle(
            "5",
            sourceId,
            year,
            make,
            model,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            price,
            null,
            null,
            isExpired
        )
    }

    /**
     * Objects created before viewModelFactory run once per call, so every view model this factory
     * builds shares the same mapper, dispatcher provider and data stores, while the use cases are
     * created anew on each initializer run.
     */
    fun provideDefault(
        authenticationProvider: AuthenticationProvider,
        analyticsSavedVehicles: AnalyticsSavedVehicles
    ): ViewModelProvider.Factory {
        val savedVehicleModelMapper = SavedVehicleModelMapperDefault()

        val dispatcherProvider = DispatcherProviderDefault()
        // A delegated local property; it is read immediately when passed to the marketplace data
        // store, so the delegate resolves the endpoint from the MarketplaceApi singleton during
        // provideDefault.
        val mobileProfileV2Endpoint: MobileProfileV2Endpoint by MarketplaceApi.getInstance().provideEndpoint()
        val savedVehiclesMarketplaceDataStore = SavedVehiclesMarketplaceDataStore(
            mobileProfileV2Endpoint
        )
        val savedVehiclesLocalDataStore =
            SavedVehiclesLocalDataStore()

        // The initializer lambda runs each time the ViewModelProvider needs a new instance, not
        // when the factory is created.
        return viewModelFactory {
            initializer {
                // All three use cases receive the same dispatcher provider and the same two data
                // store instances, so fetch, remove and undo share one local store.
                SavedVehiclesViewModelDefault(
                    analyticsSavedVehicles = analyticsSavedVehicles,
                    authenticationProvider = authenticationProvider,
                    savedVehicleModelMapper = savedVehicleModelMapper,
                    fetchSavedVehiclesUseCase = FetchSavedVehiclesUseCaseDefault(
                        dispatcherProvider,
                        savedVehiclesMarketplaceDataStore,
                        savedVehiclesLocalDataStore
                    ),
                    removeSavedVehicleUseCase = RemoveSavedVehicleUseCaseDefault(
                        dispatcherProvider,
                        savedVehiclesMarketplaceDataStore,
                        savedVehiclesLocalDataStore
                    ),
                    undoRemoveSavedVehicleUseCase = UndoRemoveSavedVehicleUseCaseDefault(
                        dispatcherProvider,
                        savedVehiclesMarketplaceDataStore,
                        savedVehiclesLocalDataStore
                    )
                )
            }
        }
    }

    /**
     * Builds a fixed state once and returns an anonymous implementation that only exposes it.
     */
    fun providePreview(): SavedVehiclesViewModel {
        val savedVehicles = listOf(
            createSavedVehicle(
                sourceId = 1,
                make = "Subaru",
                model = "Crosstrek",
                year = 1999,
                price = 24000.0,
                isExpired = false
            ),
            createSavedVehicle(
                sourceId = 2,
                make = "Honda",
                model = "Accord",
                year = 2020,
                price = 19999.0,
                isExpired = false
            ),
            createSavedVehicle(
                sourceId = 3,
                make = "Audi",
                model = "A4",
                year = 2007,
                price = 3500.0,
                isExpired = true
            ),
        )

        // Goes through the real mapper, so these vehicles must pass its requireNotNull checks on
        // sourceId and foreignId.
        val savedVehicleStates = SavedVehicleModelMapperDefault()
            .toState(savedVehicleModels = savedVehicles)
        // With Default sort the list stays in mapper order within each group: withHeaders yields
        // [available header, Subaru, Honda, unavailable header, Audi], since the expired Audi sits
        // at index 2 and is shifted to 3 by the first header.
        val previewState = SavedVehiclesUIState(
            dataState = DataState.ResultsReady,
            sortState = SortState.Gone,
            sortType = SortType.Default,
            pullToRefreshState = PullToRefreshState.None,
            list = savedVehicleStates.withHeaders().toImmutableList(),
            hasVehicles = false
        )

        return object : SavedVehiclesViewModel {

            // A fresh Events instance that nothing in this object ever emits to.
            override val events: Events = Events()
            // Exposed only as StateFlow, and no callback below writes to it, so the state stays
            // previewState for the object's lifetime.
            override val uiStateFlow: StateFlow<SavedVehiclesUIState> =
                MutableStateFlow(previewState)

            // Every action callback is empty, so interacting with this instance changes neither
            // state nor events.
            override fun onRefreshClick(isFromUserInput: Boolean) {
            }

            override fun onLoginClick() {
            }

            override fun onSortClick() {
            }

            override fun onStartShoppingClick() {
            }

            override fun onSortItemClick(sortType: SortType) {
            }

            override fun onPullToRefresh() {
            }

            override fun onSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState) {
            }

            override fun onUndoSavedVehicleRemoveClick(savedVehicleState: SavedVehicleState) {
            }

            override fun onVehicleNotAvailableShow() {
            }

            override fun onVehicleNotAvailableHide() {
            }

            override fun onSavedVehicleClick(savedVehicleState: SavedVehicleState) {
            }

            // Always true, so any check on isAuthenticated sees a signed-in user regardless of
            // authentication.
            override fun isAuthenticated(): Boolean = true
        }
    }
}
