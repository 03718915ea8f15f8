/*
 * Holds one composable lambda, built when the object initializes and reused on every call, that
 * draws PaymentCalculatorWidget from the first PaymentCalculatorWidgetState in
 * vehicleDetailsStateMock's widgets.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

@Suppress("ktlint")
internal object PaymentCalculatorWidgetPreviewLambda {
  val instance: @Composable () -> Unit = {
    val state = vehicleDetailsStateMock.widgets.firstOrNull { it is PaymentCalculatorWidgetState } as PaymentCalculatorWidgetState?
    if (state != null) {
      // Renders only when the mock holds such a state, with a no-op callback.
      PaymentCalculatorWidget(state, {})
    }
  }
}
