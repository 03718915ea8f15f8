/*
 * Checks whether the launching intent opened the activity through a deep link and, if so, records
 * an analytics event and navigates to the linked page. Otherwise it hands control back through the
 * caller's callback. Push-notification intents are tracked with their flow id and image display
 * status. Other links are tracked with the target the controller resolved.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

import androidx.appcompat.app.AppCompatActivity

import ca.zalbezo.userapp.analytics.helpers.NotificationTrackingHelper
import ca.zalbezo.userapp.legacy.cloudmessage.fcm.BaseNotification
import ca.zalbezo.userapp.legacy.ui.controller.DeepLinkingController
import ca.zalbezo.userapp.model.NotificationImageDisplayStatus

internal class ApplicationDeepLinkProcessor(private val activity: AppCompatActivity) :
    IApplicationDeepLinkProcessor {
    companion object {
        private const val deepLinkEnabled = true
    }

    override fun process(onNoDeepLink: () -> Unit) {

        if (deepLinkEnabled) {
            // The controller is built from the intent's raw data string on every call. Whether
            // that string counts as a deep link is decided by its interface just below.
            val deepLinkController =
                DeepLinkingController(activity, activity.intent.dataString, true)

            if (deepLinkController.deepLinkInterface.isActivityFromDeepLink()) {
                if (BaseNotification.isNotificationIntent(activity.intent)) {
                    // A missing extra falls back to UNKNOWN's value, so fromValue always receives
                    // an int.
                    val notificationImageDisplayStatusValue = activity.intent.getIntExtra(
                        "notification_image_status",
                        NotificationImageDisplayStatus.UNKNOWN.value
                    )
                    NotificationTrackingHelper.trackOpenDeeplinkFromPushNotification(
                        link = activity.intent.data,
                        pushNotificationFlowId = activity.intent.getStringExtra(
                            "flow"
                        ),
                        notificationImageDisplayStatus = NotificationImageDisplayStatus.Companion.fromValue(
                            notificationImageDisplayStatusValue
                        )
                    )
                } else {
                    NotificationTrackingHelper.trackOpenDeepLink(
                        link = activity.intent.data,
                        deepLinkTarget = deepLinkController.deepLinkInterface.deepLinkData.deepLinkTarget
                    )
                }

                deepLinkController.navigateToDeepLinkContentPage()
                // Returning here keeps onNoDeepLink from running, so each call either navigates or
                // invokes the callback, never both.
                return

            }
        }
        onNoDeepLink()
    }
}
