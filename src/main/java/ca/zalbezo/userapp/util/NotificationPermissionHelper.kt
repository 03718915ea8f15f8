/*
 * Checks the Generic notification channel when the caller says push alerts are wanted, and opens
 * the system settings for that channel when it is off; in any other case nothing happens.
 */
package ca.zalbezo.userapp.util

import android.content.Context
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.LifecycleOwner
import ca.zalbezo.userapp.notifications.NotificationChannelType
import ca.zalbezo.userapp.notifications.NotificationUtils

/**
 * After the user asked for push alerts (a saved search, a price alert), offers to turn notifications on in the system
 * settings when the app's generic channel is off.
 */
@Suppress("UNUSED_PARAMETER")
fun showNotificationPermissionDialog(
    isPushNotificationEnabled: Boolean,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    composeView: AbstractComposeView?
) {
    // Both conditions must hold; when push alerts are not wanted, the channel is never checked.
    if (isPushNotificationEnabled && !NotificationUtils.isNotificationChannelEnabled(context, NotificationChannelType.Generic)) {
        NotificationUtils.showNotificationPermissionSettings(context, NotificationChannelType.Generic)
    }
}
