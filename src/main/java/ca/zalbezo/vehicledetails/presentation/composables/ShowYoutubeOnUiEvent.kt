/*
 * Handles a VehicleDetailsUiEvent by ignoring it, so invoking it has no effect.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

private object ShowYoutubeOnUiEvent : (VehicleDetailsUiEvent) -> Unit {
    override fun invoke(it: VehicleDetailsUiEvent) {}
}
