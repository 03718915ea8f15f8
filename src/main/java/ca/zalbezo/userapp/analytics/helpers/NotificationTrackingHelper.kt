/*
 * Reports app opens through deep links and through push notifications as analytics events, reading
 * campaign-tracking values from the link's query string. Both tracking methods use
 * getLowercaseQueryParam, so every extracted value is lowercased and missing parameters become
 * null. The three flow-id constants decide which notification type a push open is tagged with.
 */
package ca.zalbezo.userapp.analytics.helpers

import android.net.Uri
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsNotificationType
import ca.zalbezo.deep_link.model.DeepLink
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.model.DeepLinkParameter
import ca.zalbezo.userapp.model.NotificationImageDisplayStatus

object NotificationTrackingHelper {

    private const val SAVE_SEARCH_FLOW = "SaveSearch"
    private const val SAVE_VEHICLE_FLOW = "SaveVehicle"
    private const val SAVE_SIMILAR_FLOW = "SaveSimilar"

    /**
     * Returns null when the URI is null or the parameter is absent. lowercase() uses the invariant
     * root locale, so results don't vary with device language.
     */
    private fun getLowercaseQueryParam(deeplinkUri: Uri?, campaignQueryParam: DeepLinkParameter) =
        deeplinkUri?.getQueryParameter(campaignQueryParam.value)?.lowercase()

    @JvmStatic
    fun trackOpenDeepLink(link: Uri?, deepLinkTarget: DeepLink.DeepLinkTarget?) {
        // A null link sends nothing at all, unlike the push-notification method, which still sends
        // its event with a null campaign.
        if (link == null) return
        val deepLinkMedium = getLowercaseQueryParam(link, DeepLinkParameter.UTM_CAMPAIGN)
        val deepLinkOrigin = getLowercaseQueryParam(link, DeepLinkParameter.UTM_SOURCE)
        val deepLinkCampaign = getLowercaseQueryParam(link, DeepLinkParameter.UTM_MEDIUM)
        val deepLinkAdId = getLowercaseQueryParam(link, DeepLinkParameter.UTM_CONTENT)
        val deepLinkSearchId = getLowercaseQueryParam(link, DeepLinkParameter.UTM_TERM)
        val deepLinkId = getLowercaseQueryParam(link, DeepLinkParameter.UTM_ID)

        AnalyticsCore.sendEvent(
            AnalyticsEvent.OpenDeepLink(
                deepLinkId,
                deepLinkAdId,
                deepLinkSearchId,
                deepLinkMedium,
                deepLinkCampaign,
                deepLinkOrigin,
                AnalyticValuesMapper.toDeeplinkDestination(deepLinkTarget)
            )
        )
    }


    @JvmStatic
    fun trackOpenDeeplinkFromPushNotification(
        link: Uri?,
        pushNotificationFlowId: String?,
        notificationImageDisplayStatus: NotificationImageDisplayStatus?
    ) {
        // Matching is exact and case-sensitive, so a null id or any other string, for example
        // "savesearch", falls to UNKNOWN. "SaveVehicle" is reported as PRICE_ALERT.
        val notificationType = when (pushNotificationFlowId) {
            SAVE_SIMILAR_FLOW -> AnalyticsNotificationType.SAVE_SIMILAR
            SAVE_SEARCH_FLOW -> AnalyticsNotificationType.SAVE_SEARCH
            SAVE_VEHICLE_FLOW -> AnalyticsNotificationType.PRICE_ALERT
            else -> AnalyticsNotificationType.UNKNOWN
        }

        AnalyticsCore.sendEvent(
            AnalyticsEvent.OpenPushNotification(
                getLowercaseQueryParam(link, DeepLinkParameter.UTM_CAMPAIGN),
                AnalyticValuesMapper.toAnalyticsImageDisplay(notificationImageDisplayStatus),
                notificationType
            )
        )
    }
}
