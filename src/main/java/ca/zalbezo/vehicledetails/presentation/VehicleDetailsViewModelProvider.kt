/*
 * Builds a ViewModelProvider.Factory that creates a VehicleDetailsViewModelDefault for one vehicle
 * id. The caller's id, providers and tracking URL builder are captured by the factory lambda.
 * Inside the initializer, three network endpoints are taken from the MarketplaceApi and SearchApi
 * singletons. Those endpoints, together with the config and ad providers, are passed into a
 * FetchVehiclesDetailUseCase, which the view model receives along with the rest.
 */
package ca.zalbezo.vehicledetails.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailEndpoint
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.search_api.SearchApi
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpoint
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAdProvider
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAnalyticsProvider
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsConfigProvider
import ca.zalbezo.vehicledetails.domain.usecases.FetchVehiclesDetailUseCase
import ca.zalbezo.vehicledetails.domain.utils.TdTrackingUrlBuilder

internal class VehicleDetailsViewModelProvider {
    fun provideDefault(
        vehicleId: CompositeId?,
        vehicleDetailsConfigProvider: VehicleDetailsConfigProvider,
        vehicleDetailsAnalyticsProvider: VehicleDetailsAnalyticsProvider,
        vehicleDetailsAdProvider: VehicleDetailsAdProvider,
        tdTrackingUrlBuilder: TdTrackingUrlBuilder
    ): ViewModelProvider.Factory = viewModelFactory {
        // This block runs when the factory is asked to create the view model, so the endpoints and
        // use case are set up then, not when provideDefault is called.
        initializer {
            val adDetailEndpoint: AdDetailEndpoint by MarketplaceApi.instance.provideEndpoint()
            val mobileProfileV2Endpoint: MobileProfileV2Endpoint by MarketplaceApi.instance.provideEndpoint()
            val reserveItEndpoint: ReserveItEndpoint by SearchApi.instance.provideEndpoint()
            // The config and ad providers go both to the view model and to the use case, so both
            // work with the same instances.
            VehicleDetailsViewModelDefault(
                vehicleId,
                vehicleDetailsConfigProvider,
                vehicleDetailsAnalyticsProvider,
                vehicleDetailsAdProvider,
                FetchVehiclesDetailUseCase(
                    adDetailEndpoint,
                    mobileProfileV2Endpoint,
                    reserveItEndpoint,
                    vehicleDetailsConfigProvider,
                    vehicleDetailsAdProvider
                ),
                tdTrackingUrlBuilder
            )
        }
    }
}
