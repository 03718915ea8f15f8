/*
 * Holds a composable lambda that draws PriceDropWidget from the first PriceDropWidgetState in
 * vehicleDetailsStateMock's widgets exactly as stored, unlike the subscribed variant's modified
 * copy.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

@Suppress("ktlint")
internal object PriceDropWidgetUnsubscribedPreviewLambda {
  val instance: @Composable () -> Unit = {
    val state = vehicleDetailsStateMock.widgets.firstOrNull { it is PriceDropWidgetState } as PriceDropWidgetState?
    if (state != null) {
      // Renders only for a found state; the callback does nothing.
      PriceDropWidget(state, {})
    }
  }
}
