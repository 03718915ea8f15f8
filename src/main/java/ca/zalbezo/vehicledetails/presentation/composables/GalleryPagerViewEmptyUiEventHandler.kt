/*
 * A singleton event handler that accepts any VehicleDetailsUiEvent and ignores it.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

internal object GalleryPagerViewEmptyUiEventHandler : (VehicleDetailsUiEvent) -> Unit {

    override fun invoke(event: VehicleDetailsUiEvent) = Unit
}
