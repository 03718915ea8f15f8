/*
 * Sends saved-searches analytics, with every event tagged with the saved-searches screen value.
 * CTA clicks map their type through AnalyticValuesMapper, while edit-save and remove send their
 * own event types.
 */
package ca.zalbezo.userapp.modules.my_garage.domain.services

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.my_garage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.my_garage.saved_searches.domain.analytics.AnalyticsSavedSearches
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper

class AnalyticsSavedSearchesDefault : AnalyticsSavedSearches {

    /**
     * Only the action varies here; the screen is fixed, so the same CTA type is told apart from
     * manage-listings clicks by screen alone.
     */
    override fun trackCtaClick(ctaType: MyGarageCtaType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                myGarageScreen = AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES,
                action = AnalyticValuesMapper.toAnalyticsMyGarageAction(ctaType)
            )
        )
    }

    override fun trackEditSave() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageSearchEditSave(
                myGarageScreen = AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES
            )
        )
    }

    override fun trackRemove() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageSearchDelete(
                myGarageScreen = AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES
            )
        )
    }
}
