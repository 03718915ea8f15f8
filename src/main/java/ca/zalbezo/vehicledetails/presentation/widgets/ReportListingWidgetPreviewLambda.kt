/*
 * Holds a composable lambda that draws ReportListingWidget with a no-op callback whenever
 * vehicleDetailsStateMock's widgets contain a ReportListingWidgetState.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

@Suppress("ktlint")
internal object ReportListingWidgetPreviewLambda {
  val instance: @Composable () -> Unit = {
    val state = vehicleDetailsStateMock.widgets.firstOrNull { it is ReportListingWidgetState } as ReportListingWidgetState?
    if (state != null) {
      // The found state serves only as a presence check and is not passed on.
      ReportListingWidget({})
    }
  }
}
