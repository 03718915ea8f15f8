package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

@Suppress("ktlint")
internal object TDInsuranceWidgetLambda1 {
  val `lambda-1`: @Composable () -> Unit = {
    val state = vehicleDetailsStateMock.widgets.firstOrNull { it is TDInsuranceWidgetState } as TDInsuranceWidgetState?
    if (state != null) {
      // Renders only for a found state, with a no-op callback.
      TDInsuranceWidget(state, {})
    }
  }
}
