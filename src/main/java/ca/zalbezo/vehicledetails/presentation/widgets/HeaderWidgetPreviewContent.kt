/*
 * Renders the header widget from the first HeaderWidgetState in vehicleDetailsStateMock's widget
 * list, and composes nothing when the list holds none.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

object HeaderWidgetPreviewContent {
    @Composable
    fun invoke() {
        // The cast is safe because the predicate only accepts HeaderWidgetState, and a null result
        // passes through as null.
        val headerWidget = vehicleDetailsStateMock.widgets.firstOrNull { it is HeaderWidgetState } as HeaderWidgetState?
        if (headerWidget != null) {
            // The trailing lambda is empty, so anything the widget reports through it is dropped.
            HeaderWidget(headerWidget) { }
        }
    }
}
