/*
 * Shows the image of a vehicle spotlight selection as a Compose widget that spans the full width
 * and is only as tall as its content. A design-time preview renders it with sample data, and
 * setContent mounts the same widget into a ComposeView from view-based code. The JvmName
 * annotation makes Java callers see these top-level functions on a class named
 * VehicleSpotlightCompose.
 */
@file:JvmName("VehicleSpotlightCompose")

package ca.zalbezo.vehicle_spotlight.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.ComposeView
import ca.zalbezo.axle.compose.core.icons.Image
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlight
import ca.zalbezo.vehicle_spotlight.presentation.utility.VehicleSpotlightSelection
import ca.zalbezo.vehicle_spotlight.presentation.utility.defaultSpotlightImage

@Composable
fun VehicleSpotlightWidget(
    vehicleSpotlightSelection: VehicleSpotlightSelection,
    modifier: Modifier = Modifier
) {
    // The Box takes the parent's full width but only its content's height, and pins the image to
    // the top-start corner.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Only the selection's image is drawn. Its start padding (space32) is larger than its end
        // padding (space16).
        Image(
            bitmap = vehicleSpotlightSelection.image.asImageBitmap(),
            modifier = Modifier
                .padding(start = AxleTheme.dimensions.space32, end = AxleTheme.dimensions.space16)
        )
    }
}

/**
 * Only the preview uses this data. The widget never reads these fields, so changing them has no
 * effect on what is shown.
 */
private val sampleSpotlight = VehicleSpotlight(
    campaignName = "Sample Variant 1",
    dateEnd = "2024-03-31",
    dateStart = "2024-02-09",
    imageUrlEN = "https://media-cdn.example/media/2rdiu3ab/variant-1-language-en-3x.png",
    imageUrlFR = "https://media-cdn.example/media/hsvfhiic/variant-1-language-fr-3x.png",
    make = "Sample",
    model = "Variant 1",
    vehicleCategory = "pv"
)

@Preview(
    name = "Vehicle Spotlight - Sample",
    group = "Vehicle Spotlight",
    widthDp = 360,
    heightDp = 180,
    showBackground = true,
    backgroundColor = 0xFF9E9E9E
)
@Composable
private fun VehicleSpotlightPreview() {
    // The widget reads AxleTheme.dimensions for its padding, so the preview wraps it in AxleTheme.
    AxleTheme {
        VehicleSpotlightWidget(
            vehicleSpotlightSelection = VehicleSpotlightSelection(
                image = defaultSpotlightImage,
                vehicleSpotlight = sampleSpotlight
            )
        )
    }
}

fun setContent(composeView: ComposeView, vehicleSpotlightSelection: VehicleSpotlightSelection) {
    // The composition is disposed when the view tree's lifecycle is destroyed, not when the view
    // is detached. This strategy is set before the content.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent {
        VehicleSpotlightWidget(
            vehicleSpotlightSelection = vehicleSpotlightSelection
        )
    }
}
