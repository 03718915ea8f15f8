/*
 * Preview composables render VehicleImageView at a fixed 70 by 30 dp. They cover a null URL and an
 * image URL, each in DISABLED state. The image URL also appears in ENABLED state, and one case
 * leaves the state unset.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun disabledPlaceholderImagePreview() {
    VehicleImageView(
        modifier = Modifier
            .width(70.dp)
            .height(30.dp),
        url = null,
        state = VehicleImageViewState.DISABLED
    )
}

@Composable
private fun enabledVehicleImagePreview() {
    VehicleImageView(
        modifier = Modifier
            .width(70.dp)
            .height(30.dp),
        url = "https://upload.wikimedia.org/wikipedia/commons/4/49/2013-2016_Toyota_Corolla_%28ZRE172R%29_SX_sedan_%282018-09-17%29_01.jpg",
        state = VehicleImageViewState.ENABLED
    )
}

@Composable
private fun disabledVehicleImagePreview() {
    VehicleImageView(
        modifier = Modifier
            .width(70.dp)
            .height(30.dp),
        url = "https://upload.wikimedia.org/wikipedia/commons/4/49/2013-2016_Toyota_Corolla_%28ZRE172R%29_SX_sedan_%282018-09-17%29_01.jpg",
        state = VehicleImageViewState.DISABLED
    )
}

@Composable
private fun placeholderVehicleImagePreview() {
    VehicleImageView(
        modifier = Modifier
            .width(70.dp)
            .height(30.dp),
        url = null
    )
}
