/*
 * Asynchronously looks up a Firebase dynamic link in the launching intent. When one is found, it
 * records the install referrer, then asks the controller whether the link is a deep link. If it
 * is, the code navigates to the linked page and tracks the open with its target. Every path
 * without a usable link, including a failed lookup, calls onNoDynamicLink instead. So the caller
 * sees either navigation or the callback. Both listeners first check the activity and do nothing
 * once it is finishing or destroyed.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import ca.zalbezo.deep_link.model.DeepLink
import ca.zalbezo.userapp.analytics.helpers.NotificationTrackingHelper
import ca.zalbezo.userapp.analytics.referrer.InstallReferrer
import ca.zalbezo.userapp.legacy.ui.controller.DeepLinkingController

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

internal class FirebaseDynamicLinkProcessor(
    private val activity: AppCompatActivity
) : IFirebaseDynamicLinkProcessor {
    companion object {
        private const val deepLinkEnabled = true
    }

    override fun process(onNoDynamicLink: () -> Unit) {

        if (deepLinkEnabled) {
            // Listeners are not bound to the activity, so they still run if it stops before the
            // lookup finishes; once it is finishing or destroyed they do nothing.
            FirebaseDynamicLinks.getInstance().getDynamicLink(activity.intent)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    if (activity.isFinishing || activity.isDestroyed) return@addOnSuccessListener
                    val deepLink: Uri? = pendingDynamicLinkData?.link
                    // Stays null unless navigation happened, and is only read by the tracking call
                    // after both early returns.
                    var deepLinkTarget: DeepLink.DeepLinkTarget? = null
                    if (deepLink != null) {
                        // Runs for any non-null link before the controller judges it, so a link
                        // later rejected as a deep link is still recorded as a referrer.
                        InstallReferrer.trackInstallReferrerUri(
                            activity.applicationContext,
                            deepLink
                        )

                        val deepLinkController = DeepLinkingController(
                            activity,
                            deepLink.toString(),
                            true
                        )

                        // The safe calls mean a null interface or null result counts as not a deep
                        // link and falls through to onNoDynamicLink.
                        if (deepLinkController.deepLinkInterface?.isActivityFromDeepLink() == true) {
                            deepLinkController.navigateToDeepLinkContentPage()
                            deepLinkTarget =
                                deepLinkController.deepLinkInterface?.deepLinkData?.deepLinkTarget
                        } else {
                            onNoDynamicLink()
                            return@addOnSuccessListener
                        }
                    } else {
                        onNoDynamicLink()
                        return@addOnSuccessListener
                    }

                    NotificationTrackingHelper.trackOpenDeepLink(
                        link = deepLink,
                        deepLinkTarget = deepLinkTarget
                    )
                }
                .addOnFailureListener { e ->
                    if (!activity.isFinishing && !activity.isDestroyed) onNoDynamicLink()
                }
        } else {
            onNoDynamicLink()
        }
    }
}
