/*
 * Defines the contract for the vehicle details view model. It takes VehicleDetailsUiEvent values
 * and exposes VehicleDetailsUiState through UiEventStateViewModel. It also makes the ad, analytics
 * and config providers reachable to anyone holding just this interface.
 */
package ca.zalbezo.vehicledetails.presentation

import ca.zalbezo.common.presentation.view_models.UiEventStateViewModel
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAdProvider
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAnalyticsProvider
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsConfigProvider

interface VehicleDetailsViewModel :
    UiEventStateViewModel<VehicleDetailsUiEvent, VehicleDetailsUiState> {
    val vehicleDetailsAdProvider: VehicleDetailsAdProvider
    val vehicleDetailsAnalyticsProvider: VehicleDetailsAnalyticsProvider
    val vehicleDetailsConfigProvider: VehicleDetailsConfigProvider
}
