/*
 * Operations the AppsFlyer provider calls to log named events and pass push tokens.
 */
package ca.zalbezo.analytics.provider.apps_flyer.interfaces

interface IAppsFlyerManager {
    fun logEvent(eventName: String)
    fun updatePushToken(token: String)
}
