/*
 * Builds the view model for the manage-listings screen. The factory's initializer creates a
 * dispatcher provider and gets the manage listings endpoint. It then builds fetch and delete use
 * cases that share that endpoint, the dispatcher provider and the authentication objects, and
 * passes both use cases to the default view model. A second path returns a fixed preview view
 * model. Its state holds three sample listings, mapped and grouped with headers, and it ignores
 * every UI event.
 */
package ca.zalbezo.my_garage.manage_listings.presentation.view_models

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.common.domain.services.authentication.AuthenticationProvider
import ca.zalbezo.common.domain.services.authentication.AuthenticationService
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.my_garage.manage_listings.domain.analytics.AnalyticsManageListings
import ca.zalbezo.my_garage.manage_listings.domain.use_cases.DeleteListingUseCaseDefault
import ca.zalbezo.my_garage.manage_listings.domain.use_cases.FetchListingsUseCaseDefault
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingsUiState
import ca.zalbezo.my_garage.manage_listings.presentation.utility.ManageListingsModelMapperDefault
import ca.zalbezo.my_garage.manage_listings.presentation.utility.withHeaders
import ca.zalbezo.network.sell_api.SellApi
import ca.zalbezo.network.sell_api.manage_listings.ManageListingsEndpoint
import ca.zalbezo.network.sell_api.manage_listings.entities.PrivateListing

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ManageListingsViewModelProvider {

    fun provideDefault(
        analyticsManageListings: AnalyticsManageListings,
        authenticationStateProvider: AuthenticationStateProvider,
        authenticationProvider: AuthenticationProvider,
        authenticationUseCase: AuthenticationService.UseCase
    ): ViewModelProvider.Factory {
        // The initializer block runs each time the factory is asked to create the view model, so
        // each instance gets its own dispatcher provider, endpoint and use cases.
        return viewModelFactory {
            initializer {
                val dispatcherProvider = DispatcherProviderDefault()

                // The endpoint is read through a property delegate, so the delegate's getValue
                // runs where the endpoint is passed to each use case below, not at this line.
                val endpoint by SellApi.instance.provideEndpoint<ManageListingsEndpoint>()
                val fetchListingsUseCase = FetchListingsUseCaseDefault(
                    dispatcherProvider = dispatcherProvider,
                    sellEndpoint = endpoint,
                    authenticationProvider = authenticationProvider,
                    authenticationUseCase = authenticationUseCase
                )
                // The delete use case gets the same endpoint, dispatcher provider and
                // authentication objects as the fetch use case.
                val deleteListingUseCase = DeleteListingUseCaseDefault(
                    dispatcherProvider = dispatcherProvider,
                    sellEndpoint = endpoint,
                    authenticationProvider = authenticationProvider,
                    authenticationUseCase = authenticationUseCase
                )

                ManageListingsViewModelDefault(
                    analytics = analyticsManageListings,
                    authenticationStateProvider = authenticationStateProvider,
                    modelMapper = ManageListingsModelMapperDefault(),
                    fetchListingsUseCase = fetchListingsUseCase,
                    deleteListingUseCase = deleteListingUseCase
                )
            }
        }
    }

    /**
     * The state flow is created once with the preview state. onUiEvent does nothing, so the
     * preview state never changes.
     */
    fun providePreview(): ManageListingsViewModel {
        return object : ManageListingsViewModel {
            override val uiStateFlow: StateFlow<ManageListingsUiState> = MutableStateFlow(providePreviewManageListingsUiState())
            override val events = Events()

            override fun onUiEvent(uiEvent: ManageListingsUiEvent) {
            }
        }
    }

    /**
     * The sample listings go through the real mapper and the withHeaders grouping, so the preview
     * has the same shape as live results. The data state is ResultsReady and no refresh is in
     * progress.
     */
    internal fun providePreviewManageListingsUiState(): ManageListingsUiState {
        val modelMapper = ManageListingsModelMapperDefault()

        // Silences spell-check warnings on the sample make, model and trim strings in the
        // declaration below.
        @Suppress("SpellCheckingInspection")

        val ads = listOf(
            createPreviewListing(1,2021, "Mazda", "CX-5", "Signature AWD Turbo", 223499.00, isOnline = true),
            createPreviewListing(2,2001, "Toyota", "Camry", "CE Auto", 3499.00, isOnline = true),
            createPreviewListing(3,2010, "Ford", "Focus", "ZTW", 5499.00, isOnline = false)
        )

        return ManageListingsUiState(
            dataState = DataState.ResultsReady,
            pullToRefreshState = PullToRefreshState.None,
            listingsWithHeaders = modelMapper.toState(ads).withHeaders().toImmutableList()
        )
    }

    /**
     * The stock number repeats the ad id five times with dashes. For example, adId 2 gives
     * "2-2-2-2-2". Every other field not passed in gets the same fixed value for each sample.
     */
    private fun createPreviewListing(
        adId: Int,
        year: Int,
        make: String,
        model: String,
        trim: String,
        price: Double,
        isOnline: Boolean = true
    ): PrivateListing {
        val stockNumber = "$adId-$adId-$adId-$adId-$adId"

        // Arguments are passed by position, so their order must match PrivateListing's
        // constructor. Swapping two values of the same type would still compile but fill the wrong
        // fields.
        return PrivateListing(
            adId,
            stockNumber,
            year,
            make,
            model,
            trim,
            null,
            price,
            1000,
            "",
            isOnline,
            0,
            0,
            0
        )
    }
}
