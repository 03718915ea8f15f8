/*
 * Builds the two bundles for the VDP map soft lead event, one for Google Analytics 4 and one for
 * Universal Analytics. Both start from the base class standard bundle for the vehicle and its
 * listing location and add a single product entry. The object itself holds no state.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.provider.firebase.internal.keys.LeadTypeKey
import ca.zalbezo.analytics.provider.firebase.internal.values.EventActionValues
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object MapBundler : BaseATFirebaseBundler(screenNameValue = ScreenNameValues.VDP.value) {

    fun buildMapScreenSoftLeadGoogleAnalytics4(event: AnalyticsEvent.SoftLeadVdpMap): Bundle =
            buildStandardBundle(event.vehicle, event.listingLocation).apply {
                putLeadValues(EventActionValues.SOFT_LEAD_AD_VIEW_MAP, LeadTypeKey.SOFT)
                putProductsGoogleAnalytics4(listOf(event.vehicle), event.listingLocation, listOf("item_quantity" to 1))
            }

    fun buildMapScreenSoftLeadUniversalAnalytics(event: AnalyticsEvent.SoftLeadVdpMap): Bundle =
            buildStandardBundle(event.vehicle, event.listingLocation).apply {
                // Only the Universal Analytics variant calls setScreen here; the GA4 variant
                // instead adds lead values with SOFT_LEAD_AD_VIEW_MAP and the SOFT lead type.
                setScreen()
                putString("action", EventActionValues.AD_MAP_SCREEN_VIEW.action)
                putProductsUniversalAnalytics(
                    listOf(event.vehicle),
                    event.listingLocation,
                    listOf(
                        "metric6" to 1,
                        "metric7" to 1,
                        "metric22" to 1,
                        "item_quantity" to 1,
                    ),
                )
            }
}
