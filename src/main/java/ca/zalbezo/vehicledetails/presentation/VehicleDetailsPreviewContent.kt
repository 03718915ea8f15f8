/*
 * Preview rendering VehicleDetails from mock widgets, a remembered scaffold state and a handler
 * that ignores events.
 */
package ca.zalbezo.vehicledetails.presentation

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

@Preview(showBackground = true)
@Composable
fun VehicleDetailsPreviewContent() {
    // Both Boolean arguments are passed as false.
    VehicleDetails(
        vehicleDetailsStateMock.widgets,
        false,
        false,
        rememberScaffoldState(),
        ::handleUiEvent
    )
}
