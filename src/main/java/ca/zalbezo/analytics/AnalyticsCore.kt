/*
 * Forwards each valid event to every provider in the current set, dropping invalid ones;
 * setProviders replaces the set, which starts empty.
 */
package ca.zalbezo.analytics

import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider

internal object AnalyticsCore : IAnalyticsCore {

    private var providers: Set<IAnalyticsProvider> = HashSet()

    override fun setProviders(providers: Set<IAnalyticsProvider>) {
        this.providers = providers
    }

    override fun sendEvent(event: AnalyticsEvent) {
        if (!event.isValid()) return

        providers.forEach { it.sendEvent(event) }
    }
}
