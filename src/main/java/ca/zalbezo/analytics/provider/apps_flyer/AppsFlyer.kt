/*
 * Maps app analytics events to AppsFlyer event names and sends them through the injected
 * IAppsFlyerManager. A new push token is passed to the manager's updatePushToken instead of being
 * logged, and events with no mapping are dropped.
 */
package ca.zalbezo.analytics.provider.apps_flyer

import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider
import ca.zalbezo.analytics.provider.apps_flyer.interfaces.IAppsFlyerManager
import ca.zalbezo.analytics.provider.apps_flyer.values.EventNameValues
import ca.zalbezo.utils.ATLog

class AppsFlyer(
    appsFlyerManagerInterface: IAppsFlyerManager,
    private val isLoggingEnabled: Boolean = false
) : IAnalyticsProvider {
    private val TAG = "AppsFlyer"
    /**
     * Sentinel that the when returns for events that must not be logged; sendEvent calls logEvent
     * only when the name differs from it.
     */
    private val NO_EVENT_NAME: String = ""

    private val appsFlyerManager: IAppsFlyerManager = appsFlyerManagerInterface

    override fun sendEvent(event: AnalyticsEvent) {
        val eventName = when (event) {
            is AnalyticsEvent.ViewHomeScreen -> EventNameValues.HOME_IMPRESSION.value
            is AnalyticsEvent.ViewSearchScreen -> EventNameValues.SFP_IMPRESSION.value
            is AnalyticsEvent.ViewSrpScreen -> EventNameValues.SRP_IMPRESSION.value
            is AnalyticsEvent.ViewVehicleDetailsScreen -> EventNameValues.VDP_IMPRESSION.value
            is AnalyticsEvent.FcmNewToken -> {
                appsFlyerManager.updatePushToken(event.token)
                NO_EVENT_NAME
            }
            else -> NO_EVENT_NAME
        }

        if (eventName != NO_EVENT_NAME) {
            logDebug(eventName)
            appsFlyerManager.logEvent(eventName)
        }
    }

    /**
     * Debug output appears only when isLoggingEnabled was set in the constructor.
     */
    private fun logDebug(message: String) {
        if (isLoggingEnabled) {
            ATLog.d(TAG, message)
        }
    }
}
