package ca.zalbezo.analytics.provider.appsflyer.interfaces

/**
 * Interface for AppsFlyer Manager.
 */
interface IAppsFlyerManager {

    /**
     * Logs InApp Event.
     */
    fun logEvent(eventName: String)

    /**
     * Sends push token to AppsFlyer
     */
    fun updatePushToken(token: String)
}
