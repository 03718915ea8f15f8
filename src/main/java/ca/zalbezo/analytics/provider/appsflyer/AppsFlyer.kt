/*
 * Turns app analytics events into AppsFlyer calls made through an injected IAppsFlyerManager. The
 * four screen-impression events become EventNameValues names and are logged. An FcmNewToken event
 * only hands its token to updatePushToken, and any other event does nothing.
 */
package ca.zalbezo.analytics.provider.appsflyer

import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider
import ca.zalbezo.analytics.provider.appsflyer.interfaces.IAppsFlyerManager
import ca.zalbezo.analytics.provider.appsflyer.values.EventNameValues

/**
 * Implementation of [IAnalyticsProvider] for AppsFlyer.
 */
class AppsFlyer(
    private val appsFlyerManagerInterface: IAppsFlyerManager
) : IAnalyticsProvider {
    private val providerName: String = "AppsFlyer"

    /**
     * Sentinel meaning that no AppsFlyer event should be logged for the incoming event.
     */
    private val emptyValue = ""

    override fun sendEvent(event: AnalyticsEvent) {

        val appsFlyEvent = when (event) {
            is AnalyticsEvent.ImpressionHomeScreen -> EventNameValues.HOME_IMPRESSION.value
            is AnalyticsEvent.ViewSearchScreen -> EventNameValues.SFP_IMPRESSION.value
            is AnalyticsEvent.ImpressionSrp -> EventNameValues.SRP_IMPRESSION.value
            is AnalyticsEvent.ImpressionVdp -> EventNameValues.VDP_IMPRESSION.value
            is AnalyticsEvent.FcmNewToken -> {
                appsFlyerManagerInterface.updatePushToken(event.token)
                emptyValue
            }
            else -> emptyValue
        }

        // Skips logEvent for the token event and for unmapped events, since both yield the
        // sentinel.
        if(appsFlyEvent != emptyValue) {
            appsFlyerManagerInterface.logEvent(appsFlyEvent)
        }
    }
}
