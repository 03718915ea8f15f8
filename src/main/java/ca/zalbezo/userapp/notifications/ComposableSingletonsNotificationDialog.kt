package ca.zalbezo.userapp.notifications

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

// Composable lambdas shared by the notification dialog and its preview.
internal object ComposableSingletonsNotificationDialog {
  internal val closeIcon: @Composable () -> Unit = {
    Icon(Icons.System.close)
  }

  /**
   * Passes no-op callbacks, so taps in this dialog do nothing.
   */
  internal val notificationAlertDialogView: @Composable () -> Unit = {
    NotificationAlertDialogView({}, {})
  }

  /**
   * Wraps notificationAlertDialogView in a layer_03 surface; notificationAlertDialogView must be
   * initialized first, since object properties initialize in declaration order.
   */
  internal val notificationAlertDialogSurface: @Composable () -> Unit = {
    AxleSurface(color = AxleTheme.colors.layer_03, content = notificationAlertDialogView)
  }
}
