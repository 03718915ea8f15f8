/*
 * Sends each view model state emission to a VehicleTitleCollector bound to this fragment.
 */
package ca.zalbezo.payment_calculator.ui.fragment

internal suspend fun InquiryFragment.observeVehicleTitle() {
    viewModel.state.collect(VehicleTitleCollector(this))
}
