/*
 * Wraps the green-tick column content in a VehicleDetailsCard to make a parameterless composable
 * for previewing.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

import androidx.compose.runtime.Composable

internal object GreenTickCardPreviewLambda {
    val instance: @Composable () -> Unit = {
        VehicleDetailsCard(
            content = GreenTickColumnLambda.instance
        )
    }
}
