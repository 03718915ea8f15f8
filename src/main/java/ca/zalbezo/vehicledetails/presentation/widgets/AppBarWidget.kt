/*
 * Builds a vehicle-details app bar whose position and back-arrow colour follow a lazy list's
 * scroll. AppBarWidget turns the scroll state into two lambdas, a pixel offset and an alpha
 * fraction, and hands them to a private composable. That composable reads them only inside the
 * offset and graphicsLayer blocks. A placeholder box reserves the bar's height, and a preview
 * draws the bar with both lambdas at zero.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.foundation.AxleAppBar
import ca.zalbezo.axle.compose.components.foundation.appBarDefaultHeight
import ca.zalbezo.axle.compose.components.foundation.navigationIconModifier
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.util.dpRoundToPx
import ca.zalbezo.axle.compose.core.util.dpToPx
import ca.zalbezo.vehicledetails.presentation.utils.calculateOffsetPercentage

/**
 * Composes the App Bar.
 */
@Composable
fun AppBarWidget(
    scrollState: LazyListState,
    onShareClicked: () -> Unit
) {
    // The height is rounded because the offset must be an integer pixel count, while the combined
    // height stays a float for the percentage calculation.
    val appBarHeightPx = dpRoundToPx(appBarDefaultHeight)
    val galleryPlusAppBarPx = dpToPx(galleryPlusAppBarHeight)

    // Returning a lambda instead of a value means scroll positions are read only when the offset
    // block calls it, so scrolling need not recompose this function. Once the first item is
    // scrolled past, the bar shifts up by its full height. While the first item is partly
    // scrolled, the shift equals that scroll offset, so a 30px scroll moves the bar up 30px. At
    // the top of the list the shift is 0.
    val offsetProvider = remember(scrollState, appBarHeightPx) {
        {
            if (scrollState.firstVisibleItemIndex > 0) {
                appBarHeightPx
            } else if (scrollState.firstVisibleItemScrollOffset > 0) {
                scrollState.firstVisibleItemScrollOffset
            } else {
                0
            }
        }
    }

    // Recomputed on each call from the current index, the scroll offset and the gallery-plus-bar
    // height, and read only in the arrows' graphicsLayer blocks.
    val alphaProvider = remember(scrollState, galleryPlusAppBarPx) {
        {
            calculateOffsetPercentage(
                scrollState.firstVisibleItemIndex,
                scrollState.firstVisibleItemScrollOffset,
                galleryPlusAppBarPx
            )
        }
    }

    VehicleDetailsAppBar(onShareClicked, offsetProvider, alphaProvider)
}

/**
 * Composes a placeholder content of the App Bar.
 */
@Composable
internal fun AppBarWidgetPlaceholder() {
    // Takes up the same default height as the real bar so the layout does not jump when the widget
    // replaces it.
    Box(
        modifier = Modifier.height(appBarDefaultHeight)
    )
}

/**
 * Preview for [AppBarWidget]
 */
@Preview(name = "App Bar Widget")
@Composable
private fun AppBarWidgetPreview() {
    AxleTheme {
        // With the default lambdas the bar is not shifted and only the first arrow is visible,
        // because its alpha is 1 - 0.
        VehicleDetailsAppBar(
            onShareClicked = {}
        )
    }
}

@Composable
private fun VehicleDetailsAppBar(
    onShareClicked: () -> Unit,
    offsetProvider: () -> Int = { 0 },
    alphaProvider: () -> Float = { 0f }
) {
    // When no back-pressed dispatcher owner is provided this is null, and tapping back then does
    // nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Box(contentAlignment = Alignment.TopStart) {
        // The offset is applied at placement, so its negative y value slides only the bar upward.
        AxleAppBar(
            modifier = Modifier.offset { IntOffset(0, -offsetProvider()) },
            elevation = 0.dp,
            actions = {
                IconButton(
                    onClick = onShareClicked,
                    content = {
                        Icon(
                            drawableRes = Icons.System.shareAndroid,
                            contentDescription = Strings.ShareVehicle.text(),
                            tint = AxleTheme.colors.icon_on_image
                        )
                    }
                )
            }
        )
        // The back button sits in a sibling Row, outside the offset modifier, so it stays in place
        // while the bar slides away.
        Row(
            modifier = navigationIconModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two alphas always add up to 1: at 0 only the icon_on_color arrow shows, and at 1
            // only the icon_primary one.
            IconButton(
                onClick = { dispatcher?.onBackPressed() },
                content = {
                    // Two stacked arrows cross-fade as the content scrolls under the app bar
                    Icon(
                        imageVector = Icons.System.backArrow,
                        modifier = Modifier
                            .graphicsLayer { alpha = 1f - alphaProvider() }
                            .testTag("backArrowButton"),
                        tint = AxleTheme.colors.icon_on_color
                    )
                    Icon(
                        imageVector = Icons.System.backArrow,
                        modifier = Modifier
                            .graphicsLayer { alpha = alphaProvider() },
                        tint = AxleTheme.colors.icon_primary
                    )
                }
            )
        }
    }
}
