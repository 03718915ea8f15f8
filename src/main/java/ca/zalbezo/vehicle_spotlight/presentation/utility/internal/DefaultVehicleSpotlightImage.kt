package ca.zalbezo.vehicle_spotlight.presentation.utility.internal

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap

import ca.zalbezo.vehicle_spotlight.presentation.utility.VehicleSpotlightImage

/**
 * Knows how to render a sample local image bitmap.
 */
internal data class DefaultVehicleSpotlightImage(
    @DrawableRes
    private val imageRes: Int
) : VehicleSpotlightImage() {
    /**
     * Decodes the drawable into a fresh Bitmap on every recomposition; the non-null assertion
     * throws if the resource yields no drawable.
     */
    @Composable
    override fun asImageBitmap(): ImageBitmap {
        // Load the image as a Bitmap; asImageBitmap is an extension function that converts from Bitmap to ImageBitmap.
        return LocalContext.current.resources.getDrawable(imageRes, null)!!.toBitmap().asImageBitmap()
    }
}
