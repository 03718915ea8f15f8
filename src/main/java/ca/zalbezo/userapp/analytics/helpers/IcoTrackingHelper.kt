/*
 * Sends analytics events for the ICO sell-fork flow, its landing page and its home page banner.
 * Every method takes no arguments and passes a newly built AnalyticsEvent to
 * AnalyticsCore.sendEvent. The methods share no state and can be called in any order.
 */
package ca.zalbezo.userapp.analytics.helpers

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent

object IcoTrackingHelper {
    fun trackClickSellForkIco() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickSellForkIcoCta())
    }

    fun trackClickSellForkPostAdCta() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickSellForkIcoPostAdCta())
    }

    fun trackClickSellForkContactUs() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickSellForkIcoContactUs())
    }

    fun trackImpressionIcoSellFork() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ImpressionIcoSellFork())
    }

    fun trackImpressionIcoLandingPage() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ImpressionIcoLandingPage())
    }

    fun trackClickIcoGetStarted() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickIcoGetStartedCta())
    }

    fun trackClickIcoHomePageBanner() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickIcoHomePageBanner())
    }
}
