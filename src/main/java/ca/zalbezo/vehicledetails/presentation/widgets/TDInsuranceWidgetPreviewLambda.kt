/*
 * Holds a composable lambda that draws TDInsuranceWidget from the first TDInsuranceWidgetState in
 * vehicleDetailsStateMock's widgets and composes nothing when there is none.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

@Suppress("ktlint")
internal object TDInsuranceWidgetPreviewLambda {
  val instance: @Composable () -> Unit = {
    val state = vehicleDetailsStateMock.widgets.firstOrNull { it is TDInsuranceWidgetState } as TDInsuranceWidgetState?
    if (state != null) {
      // Renders only for a found state, with a no-op callback.
      TDInsuranceWidget(state, {})
    }
  }
}
