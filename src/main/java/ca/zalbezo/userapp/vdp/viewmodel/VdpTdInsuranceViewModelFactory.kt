/*
 * Creates VdpTdInsuranceViewModel from shared instances, because the view model's constructor
 * takes dependencies that the default no-argument factory cannot supply. Any other requested class
 * is rejected with an exception.
 */
package ca.zalbezo.userapp.vdp.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ca.zalbezo.network.single_call_endpoints.td_insurance.TDInsuranceEndpoint
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.vehicledetails.domain.utils.InsuranceEligibility
import ca.zalbezo.vehicledetails.domain.utils.TdTrackingUrlBuilder

@StabilityInferred(parameters = 1)
class VdpTdInsuranceViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself passes this
        // check and receives a VdpTdInsuranceViewModel.
        if (!modelClass.isAssignableFrom(VdpTdInsuranceViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class. Expected ${VdpTdInsuranceViewModel::class.java.simpleName}")
        }

        val viewModel = VdpTdInsuranceViewModel(
            InsuranceEligibility.instance,
            TdTrackingUrlBuilder.provideDefault(
                { AnalyticsIdentifiersService.deviceAdvertisingId },
                { AndroidUtils.localeType },
            ),
            TDInsuranceEndpoint.instance,
        )
        // This unchecked cast holds because the check above ensures that T accepts a
        // VdpTdInsuranceViewModel.
        return viewModel as T
    }
}
