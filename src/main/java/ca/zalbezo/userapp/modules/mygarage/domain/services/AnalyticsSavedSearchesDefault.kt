/*
 * Reports saved-search actions to analytics, sending one event per call through AnalyticsCore.
 * Every event is tagged with the saved searches screen, and saving an edit and removing a search
 * each have their own event.
 */
package ca.zalbezo.userapp.modules.mygarage.domain.services

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.mygarage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.mygarage.savedsearches.domain.analytics.AnalyticsSavedSearches
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper

class AnalyticsSavedSearchesDefault : AnalyticsSavedSearches {
    override fun trackEditSave() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageSearchEditSave(
                screen = AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES
            )
        )
    }

    override fun trackRemove() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageSearchDelete(
                screen = AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES
            )
        )
    }

    /**
     * CTA clicks map their type to an analytics action through AnalyticValuesMapper, the same way
     * the manage ads tracker does.
     */
    override fun trackCtaClick(ctaType: MyGarageCtaType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                screen = AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES,
                action = AnalyticValuesMapper.toAnalyticsMyGarageAction(ctaType)
            )
        )
    }
}
