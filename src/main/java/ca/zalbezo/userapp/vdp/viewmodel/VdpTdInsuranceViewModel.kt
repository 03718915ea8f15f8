/*
 * Sends an insurance impression for a vehicle in the view model's scope, but only when a province
 * is given and the eligibility check passes.
 */
package ca.zalbezo.userapp.vdp.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.network.single_call_endpoints.td_insurance.TDInsuranceEndpoint
import ca.zalbezo.vehicledetails.domain.utils.InsuranceEligibility
import ca.zalbezo.vehicledetails.domain.utils.TdTrackingUrlBuilder

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class VdpTdInsuranceViewModel(
    private val insuranceEligibility: InsuranceEligibility,
    private val trackingUrlBuilder: TdTrackingUrlBuilder,
    private val insuranceEndpoint: TDInsuranceEndpoint,
) : ViewModel() {

    fun sendImpression(province: Province?, category: VehicleCategory?) {
        // A missing province stops the call before eligibility is checked, so nothing is launched.
        if (province == null) return

        if (insuranceEligibility.isEligible(province, category)) {
            // The URL build and the send run in viewModelScope, so work that is still running is
            // cancelled when the view model is cleared.
            viewModelScope.launch {
                val impressionUrl = trackingUrlBuilder.getImpressionUrl(province)
                // no-op for null url
                impressionUrl?.let { insuranceEndpoint.sendTDImpression(it) }
            }
        }
    }
}
