/*
 * Reports the viewed-media count, labelled as a modal close. It then starts a new tally by zeroing
 * the count and emptying the shared viewed-page list.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.MutableIntState
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

internal class SecondaryCloseMediaCountReporter(
    private val onUiEvent: (VehicleDetailsUiEvent) -> Unit,
    private val viewedPages: MutableList<Int>,
    private val state: MutableIntState,
) : () -> Unit {

    override fun invoke() {
        if (getMediaViewedCount(state) != 0) {
            onUiEvent(
                VehicleDetailsUiEvent.GalleryMediaCount(
                    getMediaViewedCount(state),
                    MediaLabel.CLOSE_MODAL,
                ),
            )
            // The reset only runs after a nonzero report. Clearing the list lets pages seen before
            // the close count again afterward.
            setMediaViewedCount(state, 0)
            viewedPages.clear()
        }
    }
}
