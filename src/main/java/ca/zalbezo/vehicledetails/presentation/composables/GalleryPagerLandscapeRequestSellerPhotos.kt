/*
 * Resets the pager data's media count and then sends RequestSellerPhotos through its event
 * callback, in that order.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

internal class GalleryPagerLandscapeRequestSellerPhotos(
    private val data: GalleryPagerData,
) : () -> Unit {

    override fun invoke() {
        data.resetMediaCount()
        data.onUiEvent(VehicleDetailsUiEvent.RequestSellerPhotos)
    }
}
