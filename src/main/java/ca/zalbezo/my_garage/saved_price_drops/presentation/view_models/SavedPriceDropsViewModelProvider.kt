/*
 * Builds a ViewModelProvider.Factory for SavedPriceDropsViewModelDefault. A marketplace-backed
 * store and an in-memory local store are created once per provideDefault call. The factory's
 * initializer then wires them into fresh fetch, remove and undo use cases each time a ViewModel is
 * created.
 */
package ca.zalbezo.my_garage.saved_price_drops.presentation.view_models

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.my_garage.saved_price_drops.data.data_stores.SavedPriceDropsMarketplaceDataStore
import ca.zalbezo.my_garage.saved_vehicles.data.data_stores.SavedVehiclesLocalDataStore
import ca.zalbezo.my_garage.saved_vehicles.domain.analytics.AnalyticsSavedVehicles
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.FetchSavedVehiclesUseCaseDefault
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.RemoveSavedVehicleUseCaseDefault
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.UndoRemoveSavedVehicleUseCaseDefault
import ca.zalbezo.my_garage.saved_vehicles.presentation.utility.SavedVehicleModelMapperDefault
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint

class SavedPriceDropsViewModelProvider {
    fun provideDefault(
        authenticationStateProvider: AuthenticationStateProvider,
        analyticsSavedVehicles: AnalyticsSavedVehicles
    ): ViewModelProvider.Factory {
        val savedVehiclesMapper = SavedVehicleModelMapperDefault()
        val dispatcherProvider = DispatcherProviderDefault()
        // The endpoint comes from a property delegate on MarketplaceApi.instance and is read once,
        // when it is passed to the data store below.
        val mobileProfileV2Endpoint: MobileProfileV2Endpoint by MarketplaceApi.instance.provideEndpoint<MobileProfileV2Endpoint>()
        val savedPriceDropsDataStore = SavedPriceDropsMarketplaceDataStore(mobileProfileV2Endpoint)
        // The saved-vehicles local store class is reused here as the price-drop cache.
        val savedPriceDropsLocalDataStore = SavedVehiclesLocalDataStore()

        val factory = viewModelFactory {
            // Runs each time the ViewModelProvider must create a new instance. The objects built
            // above are captured, so every instance this factory makes shares them.
            initializer {
                // All three use cases take the same dispatcher, remote store and local store, so
                // any state those stores keep is common to fetch, remove and undo.
                val fetchPriceDropsUseCase =
                    FetchSavedVehiclesUseCaseDefault(dispatcherProvider, savedPriceDropsDataStore, savedPriceDropsLocalDataStore)
                val removePriceDropUseCase =
                    RemoveSavedVehicleUseCaseDefault(dispatcherProvider, savedPriceDropsDataStore, savedPriceDropsLocalDataStore)
                val undoRemovePriceDropUseCase =
                    UndoRemoveSavedVehicleUseCaseDefault(dispatcherProvider, savedPriceDropsDataStore, savedPriceDropsLocalDataStore)

                SavedPriceDropsViewModelDefault(
                    analyticsSavedVehicles = analyticsSavedVehicles,
                    authenticationStateProvider = authenticationStateProvider,
                    savedVehicleModelMapper = savedVehiclesMapper,
                    fetchPriceDropsUseCase = fetchPriceDropsUseCase,
                    removePriceDropsUseCase = removePriceDropUseCase,
                    undoRemovePriceDropsUseCase = undoRemovePriceDropUseCase
                )
            }
        }
        return factory
    }
}
