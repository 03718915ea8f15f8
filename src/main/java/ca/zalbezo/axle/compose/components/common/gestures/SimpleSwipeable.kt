package ca.zalbezo.axle.compose.components.common.gestures

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.util.dpToPx

/**
 * Swipe up to see content.
 *
 * Do not add bottom padding to this component when using it to expand above IME.
 *
 * @param expandedOffset Distance from bottom of parent that sheet will expand to
 * @param threshold Percentage of current sheet offset vs [expandedOffset] that dictates if it should be fully expanded
 * @param canExpand Checked while swiping past the threshold; the sheet only expands when it returns true
 * @param content The composable to swipe. Will be expose [SwipeableState] for fine grained control
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SimpleSwipeable(
    expandedOffset: Dp,
    threshold: Float = 0.5f,
    canExpand: () -> Boolean = { false },
    content: @Composable (SwipeableState<Int>) -> Unit
) {
    var isExpanded by remember { mutableStateOf(false) }
    // Offset 0 maps to state 0 and expandedOffset, in pixels, maps to state 1.
    val expandedOffsetPx = dpToPx(expandedOffset)
    val anchors = mapOf(0f to 0, expandedOffsetPx to 1)
    val swipeableState = rememberSwipeableState(0)
    if (isExpanded) {
        // Keyed on the animation flag, so animateTo is retried each time it flips until the sheet
        // rests at 0; only then is isExpanded cleared.
        LaunchedEffect(key1 = swipeableState.isAnimationRunning) {
            swipeableState.animateTo(0)
            if (!swipeableState.isAnimationRunning && swipeableState.currentValue == 0) {
                isExpanded = false
            }
        }
    } else {
        // Re-runs on every offset change while collapsed.
        LaunchedEffect(key1 = swipeableState.offset.value) {
            // Expands only while the swipe is settling after release and past the threshold
            // fraction, e.g. expandedOffset 200px and threshold 0.5 need an offset above 100px,
            // and only if canExpand agrees.
            if (swipeableState.offset.value > (expandedOffsetPx * threshold) && swipeableState.isAnimationRunning) {
                if (canExpand()) {
                    isExpanded = true
                }
            }
        }
    }
    val swipeModifier = Modifier.swipeable(
        state = swipeableState,
        anchors = anchors,
        orientation = Orientation.Vertical,
        enabled = isExpanded.not(),
        reverseDirection = false,
        thresholds = { _, _ ->
            FractionalThreshold(fraction = threshold)
        }
    ).offset {
        // Clamped at 0 so the content is never drawn past its resting position.
        IntOffset(0, swipeableState.offset.value.toInt().coerceAtLeast(0))
    }

    Box(modifier = swipeModifier) {
        content.invoke(swipeableState)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
private fun Preview(
    @PreviewParameter(BooleanPreviewProvider::class) startExpanded: Boolean
) {
    AxleTheme {
        val axleColor = AxleTheme.colors.layer_03
        val background = AxleTheme.colors.background_03
        var myColor by remember { mutableStateOf(axleColor) }
        // Remembered so the lambda stays the same across recompositions; calling it also recolours
        // the box.
        val canSwipe: () -> Boolean = remember(background, startExpanded) {
            {
                myColor = background
                startExpanded
            }
        }
        SimpleSwipeable(expandedOffset = 200.dp, canExpand = canSwipe) {
            Box(modifier = Modifier.background(myColor).size(200.dp)) {}
        }
    }
}
