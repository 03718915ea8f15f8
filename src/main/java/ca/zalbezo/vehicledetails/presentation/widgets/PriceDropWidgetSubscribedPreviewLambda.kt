/*
 * Holds a composable lambda that draws PriceDropWidget from the first PriceDropWidgetState in
 * vehicleDetailsStateMock's widgets; because copy builds a new instance, the shared state keeps
 * its own value.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

@Suppress("ktlint")
internal object PriceDropWidgetSubscribedPreviewLambda {
  val instance: @Composable () -> Unit = {
    val state = vehicleDetailsStateMock.widgets.firstOrNull { it is PriceDropWidgetState } as PriceDropWidgetState?
    if (state != null) {
      // Same lookup as the plain variant, but renders a copy whose first property is set to true.
      PriceDropWidget(
        state.copy(true),
        {},
      )
    }
  }
}
