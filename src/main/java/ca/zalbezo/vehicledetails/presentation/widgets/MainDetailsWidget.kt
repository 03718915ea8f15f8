/*
 * Lays out the main vehicle-details widget in Compose: a header whose title scales down and shifts
 * sideways as a lazy list scrolls, then a body section and a closing separator. MainDetailsWidget
 * stacks MainDetailsHeader over BottomSection. The header turns theme and screen sizes into pixels
 * and passes TitleAndLocation two lambdas that read the shared LazyListState's first visible index
 * and offset. Those lambdas run inside graphicsLayer, so the scroll reads happen in the layer
 * block rather than during composition. getStickyHeaderHeight adds theme sizes into one Dp height,
 * and the previews render the header and the widget inside AxleTheme.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.util.dpToPx
import ca.zalbezo.axle.compose.core.util.unitToDp
import ca.zalbezo.vehicledetails.presentation.utils.calculateTitleOffsetPx
import ca.zalbezo.vehicledetails.presentation.utils.calculateTitleScale
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsBody
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsSeparator

// region Header

@Composable
fun MainDetailsHeader(
    state: MainDetailsWidgetState,
    scrollState: LazyListState,
) {
    // Sizes are converted to pixels because calculateTitleOffsetPx and calculateTitleScale take
    // their heights and targets in px.
    val appBarHeightPx = dpToPx(galleryPlusAppBarHeight)
    val minTouchTargetPx = dpToPx(AxleTheme.dimensions.minimumTouchTargetSize)
    val space16Px = dpToPx(AxleTheme.dimensions.space16)
    val screenWidthPx = dpToPx(LocalConfiguration.current.screenWidthDp.dp)

    // The final title scale is the width left after four touch targets divided by the width left
    // after three. For example, a 1080 px screen with 144 px targets gives (1080 - 576) / (1080 -
    // 432) = 504 / 648 ≈ 0.78. The value is keyed only on screen width, so it is recomputed when
    // the width changes.
    val titleScale = remember(screenWidthPx) {
        (screenWidthPx - minTouchTargetPx * 4) / (screenWidthPx - minTouchTargetPx * 3)
    }

    // The target horizontal offset is one touch target minus the 16dp start padding. With 144 px
    // and 48 px this is 96 px.
    val offsetBasePx = minTouchTargetPx - space16Px

    Box(
        modifier = Modifier
            .background(AxleTheme.colors.layer_01),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            VehicleDetailsSeparator()

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The scroll values are read inside lambdas rather than passed as numbers, so
                    // the header does not read them during composition.
                    TitleAndLocation(
                        state = state,
                        offsetPx = {
                            calculateTitleOffsetPx(
                                index = scrollState.firstVisibleItemIndex,
                                offset = scrollState.firstVisibleItemScrollOffset,
                                widgetHeightPx = appBarHeightPx,
                                targetOffset = offsetBasePx,
                            )
                        },
                        scale = {
                            calculateTitleScale(
                                index = scrollState.firstVisibleItemIndex,
                                offset = scrollState.firstVisibleItemScrollOffset,
                                widgetHeightPx = appBarHeightPx,
                                finalScaleFactor = titleScale,
                            )
                        }
                    )
                    QuickActions()
                }
            }

            ContactButtons()

            VehicleDetailsSeparator()
        }
    }
}

/**
 * This is a RowScope extension so that weight(1f) can give the title all the row width that the
 * fixed-width QuickActions leaves.
 */
@Composable
private fun RowScope.TitleAndLocation(
    state: MainDetailsWidgetState,
    offsetPx: () -> Float,
    scale: () -> Float,
) {
    Box(
        modifier = Modifier
            .weight(1f)
            .padding(
                start = AxleTheme.dimensions.space16,
                top = AxleTheme.dimensions.space16,
            )
            .graphicsLayer {
                // With the origin at the top-left corner, scaling shrinks the text toward its
                // start and top edges. The translation then shifts it from that anchored corner.
                transformOrigin = TransformOrigin(0f, 0f)
                val scaleValue = scale()
                scaleX = scaleValue
                scaleY = scaleValue
                translationX = offsetPx()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        AxleText(
            text = state.title.asTextResource(),
            color = AxleTheme.colors.text_primary,
        )
    }
}

/**
 * The height is the touch-target size, plus the body line height converted to Dp, plus 16dp, plus
 * 2dp. For example, 48 + 20 + 16 + 2 gives 86dp.
 */
@Composable
fun getStickyHeaderHeight(): Dp {
    val quickActionButtonsHeight = AxleTheme.dimensions.minimumTouchTargetSize
    val titleHeight = unitToDp(AxleTheme.typography.body.lineHeight) + AxleTheme.dimensions.space16
    return quickActionButtonsHeight + titleHeight + 2.dp
}

// endregion

@Composable
fun MainDetailsWidget(
    state: MainDetailsWidgetState,
    scrollState: LazyListState = rememberLazyListState(),
) {
    // Padding is applied before background, so the 8dp bottom gap sits outside the painted
    // layer_01 area.
    Box(
        modifier = Modifier
            .padding(bottom = AxleTheme.dimensions.space8)
            .background(AxleTheme.colors.layer_01),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The default scrollState is a fresh state that is not attached to any list, so the
            // header reads index 0 and offset 0. The caller must pass the state of the list that
            // holds this widget for the title to animate.
            MainDetailsHeader(state, scrollState)

            BottomSection()

            VehicleDetailsSeparator()
        }
    }
}

/**
 * The body section fills the width with a 16dp inset on every side.
 */
@Composable
private fun BottomSection() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AxleTheme.dimensions.space16),
        contentAlignment = Alignment.TopStart,
    ) {
        VehicleDetailsBody(
            text = "Carfax + Price + Tags".repeat(5).asTextResource()
        )
    }
}

/**
 * The contact area has only horizontal and bottom padding, so it sits directly under the title and
 * quick-actions row.
 */
@Composable
private fun ContactButtons() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AxleTheme.dimensions.space16)
            .padding(bottom = AxleTheme.dimensions.space16),
        contentAlignment = Alignment.TopStart,
    ) {
        AxleText(
            text = "Call + Message buttons".asTextResource(),
            color = AxleTheme.colors.text_primary,
            style = AxleTheme.typography.body,
        )
    }
}

/**
 * The 150dp width holds three IconButtons at the 48dp Material touch-target size (144dp), laid out
 * from the start.
 */
@Composable
private fun QuickActions() {
    Row(
        modifier = Modifier.width(150.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        IconButton(
            onClick = {},
        ) {
            // A null contentDescription gives the icon no spoken label.
            Icon(
                implicitPlaceholderIcon(),
                null
            )
        }
        IconButton(
            onClick = {},
        ) {
            Icon(
                implicitPlaceholderIcon(),
                null
            )
        }
        IconButton(
            onClick = {},
        ) {
            Icon(
                implicitPlaceholderIcon(),
                null
            )
        }
    }
}

/** The quick actions of this layout draft have no icons of their own yet. */
private fun implicitPlaceholderIcon() = androidx.compose.material.icons.Icons.Filled.Info

//region Previews

@Preview(name = "Main Details Header")
@Composable
private fun HeaderPreview() {
    val scrollState = rememberLazyListState()
    AxleTheme {
        // The preview uses the first MainDetailsWidgetState in the mock list. If the list has
        // none, the preview draws nothing.
        vehicleDetailsStateMock.widgets.filterIsInstance<MainDetailsWidgetState>().firstOrNull()?.let {
            MainDetailsHeader(
                state = it,
                scrollState = scrollState,
            )
        }
    }
}

@Preview(name = "Main Details Widget")
@Composable
private fun MainDetailsWidgetPreview() {
    AxleTheme {
        // No scrollState is passed here, so the title is shown with the transform computed for
        // index 0 and offset 0.
        MainDetailsWidget(
            state = MainDetailsWidgetState(
                title = "2024 Ford Escape Sport Utility",
            )
        )
    }
}

//endregion
