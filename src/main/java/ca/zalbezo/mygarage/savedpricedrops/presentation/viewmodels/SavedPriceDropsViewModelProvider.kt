/*
 * Builds a ViewModelProvider.Factory that creates SavedPriceDropsViewModelDefault. provideDefault
 * makes one mapper, dispatcher provider, marketplace data store and local data store on each call.
 * The factory's initializer then wires the fetch, remove and undo-remove use cases to that same
 * pair of stores. So removal and undo act on the same remote source and local store that fetching
 * reads.
 */
package ca.zalbezo.mygarage.savedpricedrops.presentation.viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.providers.AuthenticationProvider
import ca.zalbezo.mygarage.savedpricedrops.data.datastores.SavedPriceDropsMarketplaceDataStore
import ca.zalbezo.mygarage.savedvehicles.data.datastores.SavedVehiclesLocalDataStore
import ca.zalbezo.mygarage.savedvehicles.domain.analytics.AnalyticsSavedVehicles
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.FetchSavedVehiclesUseCaseDefault
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.RemoveSavedVehicleUseCaseDefault
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.UndoRemoveSavedVehicleUseCaseDefault
import ca.zalbezo.mygarage.savedvehicles.presentation.utility.SavedVehicleModelMapperDefault
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint

public class SavedPriceDropsViewModelProvider {
    public fun provideDefault(
        authenticationProvider: AuthenticationProvider,
        analyticsSavedVehicles: AnalyticsSavedVehicles,
    ): ViewModelProvider.Factory {
        val savedVehicleModelMapper = SavedVehicleModelMapperDefault()
        val dispatcherProvider = DispatcherProviderDefault()
        // The endpoint is a delegated property, read when it is passed to the data store below.
        // That happens while provideDefault runs, not later inside the initializer.
        val mobileProfileV2Endpoint: MobileProfileV2Endpoint by MarketplaceApi.instance.provideEndpoint<MobileProfileV2Endpoint>()
        // In each saved-vehicles use case, this marketplace-backed store fills the remote role.
        val audienceDataStore = SavedPriceDropsMarketplaceDataStore(
            mobileProfileV2Endpoint
        )
        val localDataStore = SavedVehiclesLocalDataStore()

        // The objects above are captured by the initializer lambda. Every view model built by this
        // factory therefore shares the mapper, the dispatcher provider and both stores.
        return viewModelFactory {
            // Runs each time the owner needs a new view model. The three use cases are created
            // fresh for each instance and are not shared.
            initializer {
                // Fetch, remove and undo use the same dispatcher provider and stores. Undo can
                // then restore what remove took out, in the place that fetch reads from.
                SavedPriceDropsViewModelDefault(
                    analyticsSavedVehicles = analyticsSavedVehicles,
                    authenticationProvider = authenticationProvider,
                    savedVehicleModelMapper = savedVehicleModelMapper,
                    fetchPriceDropsUseCase = FetchSavedVehiclesUseCaseDefault(
                        dispatcherProvider = dispatcherProvider,
                        savedVehiclesRemoteDataStore = audienceDataStore,
                        savedVehiclesLocalDataStore = localDataStore,
                    ),
                    removePriceDropsUseCase = RemoveSavedVehicleUseCaseDefault(
                        dispatcherProvider = dispatcherProvider,
                        savedVehiclesRemoteDataStore = audienceDataStore,
                        savedVehiclesLocalDataStore = localDataStore,
                    ),
                    undoRemovePriceDropsUseCase = UndoRemoveSavedVehicleUseCaseDefault(
                        dispatcherProvider = dispatcherProvider,
                        savedVehiclesRemoteDataStore = audienceDataStore,
                        savedVehiclesLocalDataStore = localDataStore,
                    ),
                )
            }
        }
    }
}
