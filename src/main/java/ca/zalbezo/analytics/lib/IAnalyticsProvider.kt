/*
 * Destination that receives analytics events forwarded by the core dispatcher.
 */
package ca.zalbezo.analytics.lib

interface IAnalyticsProvider {
    fun sendEvent(event: AnalyticsEvent)
}
