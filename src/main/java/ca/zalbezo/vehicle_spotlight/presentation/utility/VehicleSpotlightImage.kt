package ca.zalbezo.vehicle_spotlight.presentation.utility

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Knows how to render a specific vehicle spotlight image.
 */
abstract class VehicleSpotlightImage {
    /**
     * Composable so implementations can read composition locals such as the current context.
     */
    @Composable
    abstract fun asImageBitmap(): ImageBitmap
}
