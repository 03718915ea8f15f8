/*
 * On startup, records an analytics event when the activity was opened from a local notification,
 * then logs heap usage to Crashlytics; track() runs these two steps in that order.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

import android.os.Bundle
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsHelper
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.utils.constants.UserAppConstants

class StartupAnalyticsTracker(
    private val bundle: Bundle?,
) : IStartupAnalyticsTracker {

    private fun trackLocalNotificationOpen() {
        val intentBundle = bundle ?: return
        // A missing type reads as 0, so only bundles whose type equals NOTIFICATION_TYPE_LOCAL
        // continue.
        if (intentBundle.getInt(NOTIFICATION_TYPE_KEY, 0) != NOTIFICATION_TYPE_LOCAL) return

        val numberDays = intentBundle.getInt(NOTIFICATION_NUMBER_DAYS_KEY, 0)
        // The variant is the day count's 1-based position in NOTIFICATION_DAYS_LIST, so a count at
        // index 2 reports variant 3; a count not in the list gives indexOf -1, variant 0, and no
        // event.
        val variant = UserAppConstants.NOTIFICATION_DAYS_LIST.indexOf(numberDays) + 1
        if (variant <= 0) return

        FirebaseAnalyticsHelper.trackEvent(
            CATEGORY_PUSH_NOTIFICATION,
            ACTION_LOCAL_NOTIFICATION_OPEN,
            variant.toString(),
        )
    }

    private fun logHeapUsage() {
        CrashlyticsHelper.logMessage(
            "SplashActivity Heap Memory Usage: ${AndroidUtils.getHeapMemoryUsageLog()}",
        )
    }

    override fun track() {
        trackLocalNotificationOpen()
        logHeapUsage()
    }

    companion object {
        private const val NOTIFICATION_TYPE_KEY = "LocalNotification"
        private const val NOTIFICATION_TYPE_LOCAL = 500
        private const val NOTIFICATION_NUMBER_DAYS_KEY = "LocalNotificationDays"
        private const val CATEGORY_PUSH_NOTIFICATION = "push_notiifcation"
        private const val ACTION_LOCAL_NOTIFICATION_OPEN = "local_notification_open"
    }
}
