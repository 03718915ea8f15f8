/*
 * Assembles saved vehicles view models. provideDefault builds its dependencies once: a mapper, a
 * dispatcher provider, the MobileProfileV2 endpoint from the shared MarketplaceApi instance, and
 * marketplace and local data stores. It returns a factory that creates
 * SavedVehiclesViewModelDefault with fetch, remove and undo-remove use cases over those stores.
 * providePreview maps three hard-coded vehicles through the same mapper and withHeaders into a
 * results-ready state held by SavedVehiclesViewModelPreview.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.view_models

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.my_garage.saved_vehicles.data.data_stores.SavedVehiclesLocalDataStore
import ca.zalbezo.my_garage.saved_vehicles.data.data_stores.SavedVehiclesMarketplaceDataStore
import ca.zalbezo.my_garage.saved_vehicles.domain.analytics.AnalyticsSavedVehicles
import ca.zalbezo.my_garage.saved_vehicles.domain.entities.SortType
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.FetchSavedVehiclesUseCaseDefault
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.RemoveSavedVehicleUseCaseDefault
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.UndoRemoveSavedVehicleUseCaseDefault
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehiclesUIState
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SortState
import ca.zalbezo.my_garage.saved_vehicles.presentation.utility.SavedVehicleModelMapperDefault
import ca.zalbezo.my_garage.saved_vehicles.presentation.utility.withHeaders
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

import kotlinx.collections.immutable.toImmutableList

class SavedVehiclesViewModelProvider {

    /**
     * Everything created before viewModelFactory is captured by the initializer lambda. Every view
     * model this factory creates therefore shares one mapper, dispatcher provider and pair of data
     * stores, while the three use cases are built anew per creation.
     */
    fun provideDefault(authenticationStateProvider: AuthenticationStateProvider, analyticsSavedVehicles: AnalyticsSavedVehicles) : ViewModelProvider.Factory {
        val modelMapper = SavedVehicleModelMapperDefault()
        val dispatcherProvider = DispatcherProviderDefault()
        val marketplaceApi = MarketplaceApi.getInstance()
        // A local delegated property, read through the delegate provideEndpoint returns. The read
        // happens right below, when the endpoint is passed to the marketplace data store.
        val mobileProfileV2Api: MobileProfileV2Endpoint by marketplaceApi.provideEndpoint<MobileProfileV2Endpoint>()
        val marketplaceDataStore: SavedVehiclesMarketplaceDataStore = SavedVehiclesMarketplaceDataStore(
            mobileProfileV2Api
        )
        // One local store instance is handed to all three use cases, so fetch, remove and
        // undo-remove all receive the same object.
        val localDataStore: SavedVehiclesLocalDataStore = SavedVehiclesLocalDataStore()
        return viewModelFactory {
            initializer {
                // Each use case takes the same dispatcher provider and both stores, passed in
                // dispatcher, marketplace, local order.
                SavedVehiclesViewModelDefault(
                    analytics = analyticsSavedVehicles,
                    authenticationStateProvider = authenticationStateProvider,
                    savedVehicleModelMapper = modelMapper,
                    fetchSavedVehiclesUseCase = FetchSavedVehiclesUseCaseDefault(
                        dispatcherProvider,
                        marketplaceDataStore,
                        localDataStore
                    ),
                    removeSavedVehicleUseCase = RemoveSavedVehicleUseCaseDefault(
                        dispatcherProvider,
                        marketplaceDataStore,
                        localDataStore
                    ),
                    undoRemoveSavedVehicleUseCase = UndoRemoveSavedVehicleUseCaseDefault(
                        dispatcherProvider,
                        marketplaceDataStore,
                        localDataStore
                    )
                )
            }
        }
    }

    // Builds a sample vehicle for previews, with a fixed foreign id
    private fun createSavedVehicle(
        sourceId: Int,
        make: String,
        model: String,
        year: Int,
        price: Double,
        isExpired: Boolean
    ): SavedVehicle = SavedVehicle(
        "5", sourceId, year, make, model, null, null, null, null, false,
        null, null, null, null, price, null, null, isExpired
    )

    /**
     * The suppression covers the hard-coded sample years, prices and ids below.
     */
    @Suppress("detekt.MagicNumber")
    fun providePreview() : SavedVehiclesViewModel {
        // Only the Audi is expired. After withHeaders the preview list is: available header,
        // Subaru, Honda, unavailable header, Audi, which makes five items.
        val testModels: List<SavedVehicle> = listOf(
            createSavedVehicle(1, "Subaru", "Crosstrek", 1999, 24_000.0, false),
            createSavedVehicle(2, "Honda", "Accord", 2020, 19_999.0, false),
            createSavedVehicle(3, "Audi", "A4", 2007, 3_500.0, true),
        )
        // The same mapper class as provideDefault, so preview titles and ids follow the real
        // mapping, including its non-null checks.
        val modelMapper = SavedVehicleModelMapperDefault()
        // No sortedBy call is applied, which matches SortType.Default keeping the mapped order;
        // only withHeaders reorders the vehicles.
        val savedVehiclesUIState = SavedVehiclesUIState(
            dataState = DataState.ResultsReady,
            sortState = SortState.Gone,
            sortType = SortType.Default,
            pullToRefreshState = PullToRefreshState.None,
            savedVehicles = modelMapper.toState(testModels).withHeaders().toImmutableList(),
            isVehicleNotAvailableAlertVisible = false
        )
        return SavedVehiclesViewModelPreview(
            savedVehiclesUIState
        )
    }
}
