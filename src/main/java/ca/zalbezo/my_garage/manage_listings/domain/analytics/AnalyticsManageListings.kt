/*
 * Declares the analytics events for managing listings: clicks on an ad, its edit, renew and delete
 * actions, and CTA taps.
 */
package ca.zalbezo.my_garage.manage_listings.domain.analytics

import ca.zalbezo.my_garage.common.domain.analytics.MyGarageCtaType

interface AnalyticsManageListings {

    fun trackAdClick()

    fun trackAdEditClick()

    fun trackAdRenewClick()

    fun trackAdDeleteClick()

    fun trackCtaClick(ctaType: MyGarageCtaType)
}
