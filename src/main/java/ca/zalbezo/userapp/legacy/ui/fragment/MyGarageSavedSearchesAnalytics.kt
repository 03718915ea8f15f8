/*
 * Sends analytics for the saved searches tab. Edits, removals and CTA clicks each send one event,
 * tagged with the fixed saved searches screen constant rather than a value passed in.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.mygarage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.mygarage.savedsearches.domain.analytics.AnalyticsSavedSearches
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper

class MyGarageSavedSearchesAnalytics : AnalyticsSavedSearches {
    override fun trackEditSave() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageSearchEditSave(AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES)
        )
    }

    override fun trackRemove() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageSearchDelete(AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES)
        )
    }

    /**
     * Uses the same CTA event shape as the other My Garage tabs, with the domain CTA type mapped
     * to an analytics action.
     */
    override fun trackCtaClick(ctaType: MyGarageCtaType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                location = AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES,
                action = AnalyticValuesMapper.toAnalyticsMyGarageAction(ctaType)
            )
        )
    }
}
