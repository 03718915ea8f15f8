/*
 * Turns Manage Ads interactions into analytics events and keeps no state between calls. The four
 * ad actions share one event type and differ only by the location constant. Call-to-action clicks
 * go through the shared mapper and are tagged with the Manage Ads screen.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsManageAdsLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.mygarage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.mygarage.manageads.domain.analytics.AnalyticsManageAds
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper

class MyGarageManageAdsAnalytics : AnalyticsManageAds {
    override fun trackAdClick() {
        AnalyticsCore.sendEvent(AnalyticsEvent.MyGarageManageAdClick(AnalyticsManageAdsLocation.TILE_CLICK))
    }

    override fun trackAdRenewClick() {
        AnalyticsCore.sendEvent(AnalyticsEvent.MyGarageManageAdClick(AnalyticsManageAdsLocation.RENEW_CLICK))
    }

    override fun trackAdEditClick() {
        AnalyticsCore.sendEvent(AnalyticsEvent.MyGarageManageAdClick(AnalyticsManageAdsLocation.EDIT_CLICK))
    }

    override fun trackAdDeleteClick() {
        AnalyticsCore.sendEvent(AnalyticsEvent.MyGarageManageAdClick(AnalyticsManageAdsLocation.DELETE_CLICK))
    }

    /**
     * The CTA type comes from the My Garage domain, so it is translated into an analytics action
     * value before the event is sent.
     */
    override fun trackCtaClick(ctaType: MyGarageCtaType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                location = AnalyticsMyGarageScreen.MY_GARAGE_MANAGE_ADS,
                action = AnalyticValuesMapper.toAnalyticsMyGarageAction(ctaType)
            )
        )
    }
}
