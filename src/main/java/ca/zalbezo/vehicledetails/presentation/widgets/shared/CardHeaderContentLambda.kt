/*
 * Supplies a composable content lambda that draws a VehicleDetailsCardHeader titled with
 * titleHeader, which CardHeaderPreviewLambda places in a card.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal object CardHeaderContentLambda {

    val instance: @Composable (innerPadding: PaddingValues) -> Unit = { renderCardHeader(it) }

    @Composable
    private fun renderCardHeader(innerPadding: PaddingValues) {
        VehicleDetailsCardHeader(text = titleHeader)
    }
}
