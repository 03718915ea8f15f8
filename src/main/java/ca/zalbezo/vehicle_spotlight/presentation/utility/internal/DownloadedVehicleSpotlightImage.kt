package ca.zalbezo.vehicle_spotlight.presentation.utility.internal

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

import ca.zalbezo.vehicle_spotlight.presentation.utility.VehicleSpotlightImage

/**
 * Knows how to render a downloaded image bitmap.
 */
internal data class DownloadedVehicleSpotlightImage(
    private val imageBitmap: Bitmap
) : VehicleSpotlightImage() {
    /**
     * No decoding happens here; the bitmap passed in is wrapped as is, so equality follows that
     * bitmap instance.
     */
    @Composable
    override fun asImageBitmap(): ImageBitmap {
        // Convert the already loaded Bitmap to an imageBitmap via android extension function.
        return imageBitmap.asImageBitmap()
    }
}
