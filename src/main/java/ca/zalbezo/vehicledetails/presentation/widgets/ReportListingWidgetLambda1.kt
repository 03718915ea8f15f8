package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

@Suppress("ktlint")
internal object ReportListingWidgetLambda1 {
  val `lambda-1`: @Composable () -> Unit = {
    val state = vehicleDetailsStateMock.widgets.firstOrNull { it is ReportListingWidgetState } as ReportListingWidgetState?
    if (state != null) {
      ReportListingWidget({})
    }
  }
}
