/*
 * Sets an activity's Compose content so it always renders inside AxleTheme.
 */
package ca.zalbezo.axle.compose.core

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

fun ComponentActivity.setContentWithAxleTheme(
    content: @Composable () -> Unit
) {
    setContent {
        AxleTheme(content = content)
    }
}
