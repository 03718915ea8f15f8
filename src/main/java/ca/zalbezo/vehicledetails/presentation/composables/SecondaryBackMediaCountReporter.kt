/*
 * Reports how many media items were viewed, labelled as a back-button exit. It leaves the count
 * and the viewed-page list as they are.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.MutableIntState
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

internal class SecondaryBackMediaCountReporter(
    private val onUiEvent: (VehicleDetailsUiEvent) -> Unit,
    private val state: MutableIntState,
) : () -> Unit {

    override fun invoke() {
        // A zero count sends nothing. A count of 2 sends GalleryMediaCount(2, BACK_BUTTON).
        if (getMediaViewedCount(state) != 0) {
            onUiEvent(
                VehicleDetailsUiEvent.GalleryMediaCount(
                    getMediaViewedCount(state),
                    MediaLabel.BACK_BUTTON,
                ),
            )
        }
    }
}
