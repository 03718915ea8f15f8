package ca.zalbezo.mygarage.manageads.domain.analytics

import ca.zalbezo.mygarage.common.domain.analytics.MyGarageCtaType

/**
 * Analytics events for the manage ads feature.
 */
interface AnalyticsManageAds {
    /**
     * Track clicks on call-to-action (CTA) actions.
     */
    fun trackCtaClick(ctaType: MyGarageCtaType)

    /**
     * Track clicks on ads.
     */
    fun trackAdClick()

    /**
     * Track clicks on ad delete actions.
     */
    fun trackAdDeleteClick()

    /**
     * Track clicks on ad renew actions.
     */
    fun trackAdRenewClick()

    /**
     * Track clicks on ad edit actions.
     */
    fun trackAdEditClick()
}
