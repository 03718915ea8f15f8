/*
 * Preview entry that draws FooterWidget from the footer state in the shared mock details state.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

object FooterWidgetPreviewContent {
    @Composable
    fun invoke() {
        // Takes the first footer state in the mock's widget list; any later ones are ignored.
        val footerWidget = vehicleDetailsStateMock.widgets.filterIsInstance<FooterWidgetState>().firstOrNull()
        // Draws nothing when the mock has no footer state, instead of failing.
        if (footerWidget != null) {
            // The footer's fields come from the mock as they are, so editing the mock changes this
            // preview.
            FooterWidget(footerWidget)
        }
    }
}
