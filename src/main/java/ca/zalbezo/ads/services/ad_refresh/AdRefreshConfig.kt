/*
 * Decides whether an ad request may be refreshed: its screen must be in an allowed list and at
 * least one of its sizes must be allowed.
 */
package ca.zalbezo.ads.services.ad_refresh

import ca.zalbezo.ads.services.ad_auction.utils.AdScreen
import ca.zalbezo.ads.services.ad_controller.AdRequestBuilderConfig
import com.google.android.gms.ads.AdSize

internal object AdRefreshConfig {
    private val allowedScreens = listOf(
        AdScreen.SearchResults,
        AdScreen.SearchFilters,
        AdScreen.VehicleDetails
    )

    // Ad sizes (width x height) that may be refreshed
    private val allowedSizes = listOf("300x250", "320x50")

    private fun isAdSizeAllowed(sizes: List<AdSize>): Boolean {
        for (size in sizes) {
            // A 320 by 50 size becomes "320x50" and matches; an empty size list returns false.
            val sizeString = "${size.width}x${size.height}"

            if (allowedSizes.contains(sizeString)) {
                return true
            }
        }

        return false
    }

    fun isConfigValid(adConfig: AdRequestBuilderConfig): Boolean {
        return isAdSizeAllowed(adConfig.adSizes) &&
            adConfig.adScreen in allowedScreens
    }
}
