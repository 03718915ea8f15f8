/*
 * Ignores every VehicleDetailsUiEvent it receives.
 */
package ca.zalbezo.vehicledetails.presentation

fun handleUiEvent(uiEvent: VehicleDetailsUiEvent) {
    // The when holds only an else branch.
    when (uiEvent) {
        else -> Unit
    }
}
