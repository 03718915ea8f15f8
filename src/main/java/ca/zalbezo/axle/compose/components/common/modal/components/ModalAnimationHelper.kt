/*
 * Adds a slide-in entrance and drag-to-dismiss to dialog content: the hosting dialog window, if
 * the view's parent provides one, gets a window animation style, and the content slides up inside
 * a swipeable whose expand callback calls the dismiss request.
 */
package ca.zalbezo.axle.compose.components.common.modal.components

import android.view.Window
import androidx.compose.animation.slideInVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import ca.zalbezo.axle.compose.components.common.animations.SimpleAnimatedVisibility
import ca.zalbezo.axle.compose.components.common.gestures.SimpleSwipeable
import ca.zalbezo.ui.R

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun ModalAnimationHelper(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    val view = LocalView.current

    val parentWindow = (view.parent as? DialogWindowProvider)?.window
    // Keyed on Unit, so the style is set once when this enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        parentWindow?.applySlideAnimation()
    }

    // The offset lambda returns the content's full height, so content 600 px tall starts 600 px
    // lower and slides up into place.
    SimpleAnimatedVisibility(
        enter = slideInVertically(initialOffsetY = { it }),
    ) {
        val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
        // Keyed on onDismissRequest, so a new callback rebuilds the wrapper; it always returns
        // true after calling dismiss.
        val handledOnDismissRequest = remember(onDismissRequest) {
            {
                onDismissRequest()
                true
            }
        }

        // An offset of the full screen height lets the content be dragged off screen; at threshold
        // 0.25 a quarter-way drag dismisses.
        SimpleSwipeable(
            expandedOffset = screenHeightDp,
            threshold = 0.25f,
            canExpand = handledOnDismissRequest,
            content = { content() },
        )
    }
}

private fun Window.applySlideAnimation() {
    attributes.windowAnimations = R.style.DialogSlideAnimation
}
