/*
 * Snaps a lazy list to a resting position once a scroll ends. While a scroll is in progress,
 * UpdateSnapBehaviour does nothing. Once it stops, it reads the first visible item's index and
 * pixel offset. A partly scrolled item 0 goes back to the top, and item 1 snaps forward or back
 * depending on how far the gallery was scrolled. AnimateToIndex runs the animated scroll from a
 * LaunchedEffect on the given coroutine scope.
 */
package ca.zalbezo.vehicledetails.presentation.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import ca.zalbezo.axle.compose.components.foundation.appBarDefaultHeight
import ca.zalbezo.axle.compose.core.util.dpRoundToPx
import ca.zalbezo.axle.compose.core.util.pxToDp
import ca.zalbezo.vehicledetails.presentation.widgets.galleryWidgetHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun UpdateSnapBehaviour(scrollState: LazyListState) {
    val coroutineScope = rememberCoroutineScope()
    if (!scrollState.isScrollInProgress) {
        val index = remember {
            derivedStateOf { scrollState.firstVisibleItemIndex }
        }
        val offset = remember {
            derivedStateOf { scrollState.firstVisibleItemScrollOffset }
        }

        // Item 0 at offset 0 is already at rest, so no animation starts.
        if (index.value == 0 && offset.value != 0) {
            coroutineScope.AnimateToIndex(scrollState)
        } else if (index.value == 1) {
            // The offset is converted to dp before dividing, so 150dp scrolled of a 200dp gallery
            // gives 0.75 and snaps to item 2.
            val firstVisibleItemOffSetPercentage =
                pxToDp(offset.value) / galleryWidgetHeight

            // Snap to item 2 once more than half of the gallery has been scrolled past, else back to the top
            val nextSnapState = if (firstVisibleItemOffSetPercentage > 0.5f) {
                2
            } else {
                0
            }
            // Snapping to item 2 scrolls it by the app bar height in pixels, while the top uses
            // offset 0.
            val scrollTo = if (nextSnapState == 2) {
                dpRoundToPx(appBarDefaultHeight)
            } else {
                0
            }
            coroutineScope.AnimateToIndex(
                scrollState = scrollState,
                index = nextSnapState,
                offset = scrollTo
            )
        }
    }
}

@Composable
private fun CoroutineScope.AnimateToIndex(
    scrollState: LazyListState,
    index: Int = 0,
    offset: Int = 0
) {
    LaunchedEffect(Unit) {
        this@AnimateToIndex.launch {
            scrollState.animateScrollToItem(index = index, scrollOffset = offset)
        }
    }
}
