/*
 * Keeps one shared composable lambda that draws the system close icon, for reuse wherever one is
 * needed.
 */
package ca.zalbezo.axle.compose.components.foundation.toast

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

internal object ToastCloseIconLambda {
  val instance: @Composable () -> Unit = {
    Icon(
        drawableRes = Icons.System.close,
    )
  }
}
