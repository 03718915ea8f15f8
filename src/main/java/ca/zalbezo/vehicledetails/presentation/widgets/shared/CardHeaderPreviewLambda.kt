/*
 * Wraps the header content lambda in a VehicleDetailsCard to make a parameterless composable for
 * previewing.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

import androidx.compose.runtime.Composable

internal object CardHeaderPreviewLambda {
    val instance: @Composable () -> Unit = {
        VehicleDetailsCard(
            content = CardHeaderContentLambda.instance
        )
    }
}
