/*
 * Preview entry that draws GoogleAdsWidget with an empty lambda when the shared mock details state
 * holds a GoogleAdsWidgetState.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

object GoogleAdsWidgetPreviewContent {
    @Composable
    fun invoke() {
        // The found state only decides whether the ad renders; it is not passed to the widget.
        val googleAdsWidget = vehicleDetailsStateMock.widgets.filterIsInstance<GoogleAdsWidgetState>().firstOrNull()
        if (googleAdsWidget != null) {
            GoogleAdsWidget({ });
        }
    }
}
