/*
 * Reports manage-ads interactions to analytics, sending one event per call through AnalyticsCore
 * with no stored state. Tile, renew, edit and delete clicks all use the same manage-ad click event
 * and differ only in the location value they pass.
 */
package ca.zalbezo.userapp.modules.mygarage.domain.services

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsManageAdsLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.mygarage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.mygarage.manageads.domain.analytics.AnalyticsManageAds
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper

class AnalyticsManageAdsDefault : AnalyticsManageAds {
    override fun trackAdClick() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageManageAdClick(
                trackingType = AnalyticsManageAdsLocation.TILE_CLICK
            )
        )
    }

    override fun trackAdRenewClick() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageManageAdClick(
                trackingType = AnalyticsManageAdsLocation.RENEW_CLICK
            )
        )
    }

    override fun trackAdEditClick() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageManageAdClick(
                trackingType = AnalyticsManageAdsLocation.EDIT_CLICK
            )
        )
    }

    override fun trackAdDeleteClick() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageManageAdClick(
                trackingType = AnalyticsManageAdsLocation.DELETE_CLICK
            )
        )
    }

    /**
     * Other calls to action go through the shared My Garage CTA event for the manage ads screen.
     * The CTA type is converted by AnalyticValuesMapper into the analytics action value.
     */
    override fun trackCtaClick(ctaType: MyGarageCtaType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                screen = AnalyticsMyGarageScreen.MY_GARAGE_MANAGE_ADS,
                action = AnalyticValuesMapper.toAnalyticsMyGarageAction(ctaType)
            )
        )
    }
}
