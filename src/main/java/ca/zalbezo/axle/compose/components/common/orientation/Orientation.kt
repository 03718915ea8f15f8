/*
 * Two orientation helpers. OrientationUnlock frees rotation while its content is shown and
 * restores a given value afterwards. ComposeOnOrientation chooses a layout for the current
 * configuration and reports it.
 */
package ca.zalbezo.axle.compose.components.common.orientation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Lets the screen follow the sensor while [content] is shown, and gives the activity
 * [originalOrientation] back when it leaves.
 */
@Composable
fun OrientationUnlock(context: Context, originalOrientation: Int, content: @Composable () -> Unit) {
    DisposableEffect(context) {
        var base: Context? = context
        // The context may wrap the Activity rather than be it, so the loop unwraps ContextWrappers
        // until it reaches an Activity or a non-wrapper.
        while (base is ContextWrapper && base !is Activity) base = base.baseContext
        // When no Activity is found, nothing is set or restored.
        val activity = base as? Activity
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        onDispose { activity?.requestedOrientation = originalOrientation }
    }
    content()
}

/**
 * Draws [portrait] or [landscape] for the current configuration and reports its orientation
 * (Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE) to [actionOrientation].
 */
@Composable
fun ComposeOnOrientation(
    actionOrientation: (Int) -> Unit,
    portrait: @Composable () -> Unit,
    landscape: @Composable () -> Unit,
) {
    val orientation = LocalConfiguration.current.orientation
    // The effect is keyed on orientation, so actionOrientation runs on first composition and again
    // only after a rotation, not on every recomposition.
    LaunchedEffect(orientation) { actionOrientation(orientation) }
    // Every value other than landscape, including ORIENTATION_UNDEFINED, falls back to portrait.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) landscape() else portrait()
}
