/*
 * Builds analytics bundles for app opens that come from a push notification or a deep link. The
 * push builder combines fixed campaign source and medium strings with the event's campaign and
 * mapped values. The deep link builder sets a screen from the destination and copies the event's
 * UTM fields into source, medium, term, campaign, content and utm_id.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper

internal object NotificationBundler : BaseATFirebaseBundler() {

    fun buildOpenPushNotificationBundle(
        event: AnalyticsEvent.OpenPushNotification,
    ) = Bundle().apply {
        // Source and medium are the same fixed literals for every push open; only campaign,
        // content and label vary with the event.
        putString("source", "sfmc")
        putString("medium", "mpush")
        putString("campaign", event.campaign)
        with(FirebaseValueMapper) {
            putString("content", event.imageDisplay.toImageDisplayValue())
            putString("label", event.notificationType.toNotificationTypeValue())
        }
    }


    fun buildOpenDeepLinkBundle(
        event: AnalyticsEvent.OpenDeepLink,
    ) = Bundle().apply {
        with(FirebaseValueMapper) {
            setScreen(event.destination.toScreenName())
            putString("label", event.destination.toDeeplinkDestinationValue())
        }
        // The UTM values are copied unchanged from the event, with no mapping.
        putString("source", event.utmSource)
        putString("medium", event.utmMedium)
        putString("term", event.utmTerm)
        putString("campaign", event.utmCampaign)
        putString("content", event.utmContent)
        putString("utm_id", event.utmId)
    }
}
