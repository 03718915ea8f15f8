package ca.zalbezo.userapp.notifications

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

// Composable lambdas shared by the notification dialog and its preview.
internal object ComposableSingletonsNotificationDialog {
  internal val lambda_1: @Composable () -> Unit = {
    Icon(Icons.System.close)
  }

  /**
   * Passes no-op callbacks, so taps in this dialog do nothing.
   */
  internal val lambda_2: @Composable () -> Unit = {
    NotificationAlertDialogView({}, {})
  }

  /**
   * Wraps lambda_2 in a layer_03 surface; lambda_2 must be initialized first, since object
   * properties initialize in declaration order.
   */
  internal val lambda_3: @Composable () -> Unit = {
    AxleSurface(color = AxleTheme.colors.layer_03, content = lambda_2)
  }
}
