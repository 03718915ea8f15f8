/*
 * Contract for an analytics hub that takes a provider set and dispatches events.
 */
package ca.zalbezo.analytics

import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider

internal interface IAnalyticsCore {
    fun sendEvent(event: AnalyticsEvent)

    fun setProviders(providers: Set<IAnalyticsProvider>)

}
