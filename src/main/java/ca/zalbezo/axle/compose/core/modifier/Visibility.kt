package ca.zalbezo.axle.compose.core.modifier

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

/**
 * True only when the node's window bounds lie inside the host view's visible rect on left, right
 * and bottom; the top edge is not compared, so a node clipped from above still counts.
 */
fun LayoutCoordinates.isCompletelyVisible(view: View): Boolean {
    if (!this.isAttached) return false // return false if we're not attached
    val globalRect = Rect()
    // view.getGlobalVisibleRect returns `True` if there is any part of the view visible ie.
    // we still need to manually check if visible area bounds equals view bounds.
    // if false means not even a pixel is visible - return early
    if (!view.getGlobalVisibleRect(globalRect)) return false
    // boundsInWindow and getGlobalVisibleRect are both in pixels, so the edges compare directly,
    // e.g. node right 1080 against visible right 1080 passes.
    val layoutCoordinateBounds = this.boundsInWindow()
    // check if width is visible, ie. no part of the view is hidden horizontally
    val isWidthCompletelyVisible = layoutCoordinateBounds.left >= globalRect.left &&
        layoutCoordinateBounds.right <= globalRect.right
    // check if bottom is visible
    val isHeightCompletelyVisible = layoutCoordinateBounds.bottom <= globalRect.bottom
    return isWidthCompletelyVisible && isHeightCompletelyVisible
}

fun Modifier.onVisible(
    onVisible: () -> Unit
) = composed {
    val view = LocalView.current
    // state to hold nullable Boolean
    // by default null we don't know if the view is visible or not.
    // will be set to true, false based on view visibility
    val isVisible: MutableState<Boolean?> = remember {
        mutableStateOf(null)
    }
    // side effect to trigger the onVisible callback only if the view is visible
    // and once the view is visible
    if (isVisible.value == true) {
        LaunchedEffect(isVisible.value) {
            onVisible()
        }
    }
    // Runs after each placement, including scrolls, so visibility is recomputed as the node moves.
    onGloballyPositioned { coordinates: LayoutCoordinates ->
        // set the visibility of the layout to equal to true or false to trigger LaunchedEffect
        isVisible.value = coordinates.isCompletelyVisible(view)
    }
}
