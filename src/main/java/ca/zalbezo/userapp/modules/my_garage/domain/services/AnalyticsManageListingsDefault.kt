/*
 * Sends manage-listings analytics. The four ad actions all send MyGarageManageListingClick and
 * differ only in the location value passed as action. trackCtaClick sends a CTA click for the
 * manage-ads screen, with its action mapped from the CTA type.
 */
package ca.zalbezo.userapp.modules.my_garage.domain.services

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsManageListingsLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.my_garage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.my_garage.manage_listings.domain.analytics.AnalyticsManageListings
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper

class AnalyticsManageListingsDefault : AnalyticsManageListings {

    /**
     * TILE_CLICK marks a tap on the listing itself, as distinct from its delete, edit and renew
     * buttons.
     */
    override fun trackAdClick() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageManageListingClick(
                action = AnalyticsManageListingsLocation.TILE_CLICK
            )
        )
    }

    override fun trackAdDeleteClick() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageManageListingClick(
                action = AnalyticsManageListingsLocation.DELETE_CLICK
            )
        )
    }

    override fun trackAdEditClick() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageManageListingClick(
                action = AnalyticsManageListingsLocation.EDIT_CLICK
            )
        )
    }

    override fun trackAdRenewClick() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageManageListingClick(
                action = AnalyticsManageListingsLocation.RENEW_CLICK
            )
        )
    }

    /**
     * AnalyticValuesMapper converts the CTA type, and the saved-searches tracker uses the same
     * mapper, so a given type reports the same action on both screens.
     */
    override fun trackCtaClick(ctaType: MyGarageCtaType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                myGarageScreen = AnalyticsMyGarageScreen.MY_GARAGE_MANAGE_ADS,
                action = AnalyticValuesMapper.toAnalyticsMyGarageAction(ctaType)
            )
        )
    }
}
