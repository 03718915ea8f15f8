/*
 * Renders a vehicle details preview: a surface holding a padded main button with an empty click
 * handler, plus a tooling preview entry.
 */
package ca.zalbezo.vehicledetails.presentation.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.tooling.TraderPreview

@TraderPreview
@Composable
private fun Preview() {
    // The theme wrapper supplies the AxleTheme dimensions that the padding reads.
    AxleTheme {
        VehicleDetailsPreview()
    }
}

@Composable
fun VehicleDetailsPreview() {
    AxleSurface {
        MainButton(modifier = Modifier.padding(AxleTheme.dimensions.space16)) {}
    }
}
