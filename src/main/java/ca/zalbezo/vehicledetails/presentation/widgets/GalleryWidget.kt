/*
 * Draws the vehicle details header: a fixed-height, full-width network image that fades and shifts
 * as the list scrolls, with optional video and photo-count buttons over its bottom-end corner.
 * GalleryWidget reads a GalleryWidgetState and the screen's LazyListState, and reports every tap
 * only through onEvent as a VehicleDetailsUiEvent. The two color helpers give the normal and
 * pressed color sets used by both overlay buttons, and the pressed set swaps the normal background
 * and content colors.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import ca.zalbezo.axle.compose.components.common.image.NetworkImage
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleSecondaryButton
import ca.zalbezo.axle.compose.components.foundation.ButtonSize
import ca.zalbezo.axle.compose.components.foundation.appBarDefaultHeight
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.axle_Mustang
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.util.dpToPx
import ca.zalbezo.network.marketplace_api.ad_detail.GalleryType
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent
import ca.zalbezo.vehicledetails.presentation.utils.calculateGalleryAlpha
import ca.zalbezo.vehicledetails.presentation.utils.calculateGalleryOffset

/**
 * Fixed gallery height; the fade and offset math below uses the same value, converted to pixels.
 */
val galleryWidgetHeight: Dp = Dp(340f)
/**
 * Computed once at initialization from the gallery height and the shared default app bar height.
 */
val galleryPlusAppBarHeight: Dp = galleryWidgetHeight + appBarDefaultHeight

@Composable
internal fun GalleryWidget(
    state: GalleryWidgetState,
    scrollState: LazyListState,
    onEvent: (VehicleDetailsUiEvent) -> Unit = {}
) {
    // Pixel height for the alpha and offset helpers, so they work in the same unit as the list's
    // scroll offset, which is measured in pixels.
    val heightPx = dpToPx(galleryWidgetHeight)
    // The image becomes clickable only when there are several images; with one image the modifier
    // stays unchanged, so taps on the image do nothing.
    val intrinsicModifier = Modifier.run {
        if (state.hasMultipleImages) {
            clickable {
                // If the main image position is null, a tap sends no event even though the image
                // is clickable.
                state.mainImagePosition?.let { startPosition ->
                    onEvent(VehicleDetailsUiEvent.GalleryPagerViewItem(startPosition, GalleryType.MAIN_IMAGE))
                }
            }
        } else {
            this
        }
    }
    Box(
        modifier = Modifier
            .background(AxleTheme.colors.background_01)
            .fillMaxWidth()
            .height(galleryWidgetHeight)
            .padding(bottom = AxleTheme.dimensions.space24)
            .graphicsLayer {
                // Scroll state is read inside the graphicsLayer block, so scrolling updates only
                // alpha and translation at draw time and does not recompose the Box.
                val index = scrollState.firstVisibleItemIndex
                val offset = scrollState.firstVisibleItemScrollOffset
                // Both values come from the first visible item's index and its scroll offset,
                // measured against the gallery's pixel height.
                alpha = calculateGalleryAlpha(index, offset, heightPx)
                translationY = calculateGalleryOffset(index, offset, heightPx)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the image to the box and ignores its aspect ratio; the bottom
        // padding above leaves a strip of background_01 visible under the image.
        NetworkImage(
            model = state.mainImageUrl,
            modifier = Modifier
                .fillMaxSize()
                .then(intrinsicModifier),
            contentScale = ContentScale.FillBounds,
            contentDescription = "GalleryWidget"
        )

        // Without multiple images, no overlay row is drawn at all, so neither the video button nor
        // the count button appears.
        if (state.hasMultipleImages) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(horizontal = AxleTheme.dimensions.space8),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The video button appears only when a video position exists, and it opens the
                // pager at that position as YouTube content.
                state.hasVideoThenPosition?.let { position ->
                    AxleSecondaryButton(
                        text = R.string.video.asTextResource(),
                        onClick = {
                            onEvent(
                                VehicleDetailsUiEvent.GalleryPagerViewItem(
                                    position,
                                    GalleryType.YOUTUBE
                                )
                            )
                        },
                        modifier = Modifier
                            .padding(AxleTheme.dimensions.space4),
                        colors = galleryButtonColors(),
                        pressedColors = galleryPressedColors(),
                        size = ButtonSize.Small,
                        iconResId = Icons.System.play
                    )
                }
                // A zero count hides this button. Unlike the other events, its click opens the
                // gallery without a start position.
                if (state.numberOfImages > 0) {
                    AxleSecondaryButton(
                        text = state.numberOfImages.toString().asTextResource(),
                        onClick = { onEvent(VehicleDetailsUiEvent.GalleryClick) },
                        modifier = Modifier
                            .padding(AxleTheme.dimensions.space4),
                        colors = galleryButtonColors(),
                        pressedColors = galleryPressedColors(),
                        size = ButtonSize.Small,
                        iconResId = Icons.System.photoCamera
                    )
                }
            }
        }
    }
}

@Preview(name = "Gallery Widget")
@Composable
private fun GalleryWidgetPreview() {
    AxleTheme {

    }
}

@Composable
internal fun galleryButtonColors(): ButtonColors {
    // The normal colors pair the secondary button background with axle_Mustang content; the
    // disabled colors are the same in galleryPressedColors.
    return ButtonDefaults.buttonColors(
        backgroundColor = AxleTheme.colors.button_secondary,
        contentColor = axle_Mustang,
        disabledBackgroundColor = AxleTheme.colors.button_secondary_disabled,
        disabledContentColor = AxleTheme.colors.text_disabled_00
    )
}

@Composable
internal fun galleryPressedColors(): ButtonColors {
    // The pressed state swaps the normal pair, using an axle_Mustang background with the
    // secondary-button color as content.
    return ButtonDefaults.buttonColors(
        backgroundColor = axle_Mustang,
        contentColor = AxleTheme.colors.button_secondary,
        disabledBackgroundColor = AxleTheme.colors.button_secondary_disabled,
        disabledContentColor = AxleTheme.colors.text_disabled_00
    )
}
