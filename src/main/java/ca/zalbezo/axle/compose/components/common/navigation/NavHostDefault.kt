/*
 * Wraps the Compose NavHost so that every screen change slides sideways by a fixed pixel distance
 * while fading, and back navigation moves in the opposite direction to forward navigation.
 */
package ca.zalbezo.axle.compose.components.common.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * This is in raw pixels, not dp, so the distance travelled is the same number of pixels on every
 * screen density.
 */
private const val SLIDE_DISTANCE_PX = 200

@Composable
fun NavHostDefault(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit
) {
    // Going forward, the new screen enters from +200 and the old one leaves towards -200. Popping
    // mirrors this, with the returning screen entering from the left and the leaving one exiting
    // to the right.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = {
            slideIn(initialOffset = { IntOffset(SLIDE_DISTANCE_PX, 0) }) +
                    fadeIn(initialAlpha = 0f)
        },
        exitTransition = {
            slideOut(targetOffset = { IntOffset(-SLIDE_DISTANCE_PX, 0) }) +
                    fadeOut(targetAlpha = 0f)
        },
        popEnterTransition = {
            slideIn(initialOffset = { IntOffset(-SLIDE_DISTANCE_PX, 0) }) +
                    fadeIn(initialAlpha = 0f)
        },
        popExitTransition = {
            slideOut(targetOffset = { IntOffset(SLIDE_DISTANCE_PX, 0) }) +
                    fadeOut(targetAlpha = 0f)
        },
        builder = builder
    )
}
