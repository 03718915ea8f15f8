/*
 * Builds the ViewModelProvider.Factory that creates LandingPageViewModelDefault. The service,
 * endpoint and analytics objects come from the caller and are captured by the initializer. The
 * refinement, spotlights and image use cases are built inside it, so each view model the factory
 * creates gets its own use cases while sharing the caller's service and analytics.
 */
package ca.zalbezo.userapp.landingpage.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlightEndpoint
import ca.zalbezo.userapp.filters.refinement.GetRefinementUseCaseDefault
import ca.zalbezo.vehicle_spotlight.VehicleSpotlightService
import ca.zalbezo.vehicle_spotlight.analytics.VehicleSpotlightAnalytics
import ca.zalbezo.vehicle_spotlight.domain.GetVehicleSpotlightImageUseCase
import ca.zalbezo.vehicle_spotlight.domain.GetVehicleSpotlightsUseCase

class LandingPageViewModelProvider {

    fun provide(
        vehicleSpotlightService: VehicleSpotlightService,
        vehicleSpotlightEndpoint: VehicleSpotlightEndpoint,
        vehicleSpotlightAnalytics: VehicleSpotlightAnalytics
    ): ViewModelProvider.Factory {

        val builder = InitializerViewModelFactoryBuilder()
        // The only initializer is for LandingPageViewModelDefault, so the factory serves no other
        // view model class.
        builder.addInitializer(LandingPageViewModelDefault::class) {
            val gruc = GetRefinementUseCaseDefault.provide()
            val gvsuc = GetVehicleSpotlightsUseCase.provideDefault(vehicleSpotlightService, vehicleSpotlightEndpoint)
            val gvsiuc = GetVehicleSpotlightImageUseCase.provideDefault(
                vehicleSpotlightService
            )

            return@addInitializer LandingPageViewModelDefault(
                gruc, gvsuc, gvsiuc, vehicleSpotlightService, vehicleSpotlightAnalytics
            )
        }
        return builder.build()
    }
}
