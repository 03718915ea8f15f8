package ca.zalbezo.ads.services.ad_auction.providers

import ca.zalbezo.ads.services.ad_auction.utils.AdScreen
import ca.zalbezo.ads.services.ad_auction.utils.AdSize
import ca.zalbezo.utils.AndroidUtils

/**
 * Resolves Prebid Mobile ad unit identifiers from application slot context.
 */
object AdAuctionPrebidAdUnits {

    /**
     * Screens that support Prebid integration.
     */
    private val supportedScreens = listOf(
        AdScreen.SearchResults,
        AdScreen.SearchFilters,
        AdScreen.VehicleDetails
    )

    /**
     * Keys are "<language>_<width>x<height>", e.g. "fr_320x50" gives "app-fr-mobile-leaderboard";
     * the screen does not affect the id.
     */
    private val prebidAdUnitIds = mapOf(
        // EN (English)
        "en_300x250" to "app-en-bigbox",
        "en_320x50" to "app-en-mobile-leaderboard",
        // FR (French)
        "fr_300x250" to "app-fr-bigbox",
        "fr_320x50" to "app-fr-mobile-leaderboard",
    )

    /**
     * Returns the language code based on the current locale.
     * @return "fr" for French, "en" for English (default)
     */
    private fun getLanguageCode(): String {
        // Any non-French locale falls back to English.
        return if (AndroidUtils.isFrench) "fr" else "en"
    }

    /**
     * Returns the Prebid ad unit id for [adSize] and [adScreen].
     *
     * @param adSize The ad size (e.g., "300x250", "320x50")
     * @param adScreen The ad screen (e.g., SearchResults, VehicleDetails)
     * @return The Prebid ad unit ID for the current language, or null if:
     *   - The screen doesn't support Prebid (only SearchResults, SearchFilters, and VehicleDetails are supported)
     *   - No ad unit is configured for this size+language combination
     *
     * Example: For screen=SearchResults, size=300x250, and language=EN, returns "app-en-bigbox"
     */
    fun resolve(adSize: AdSize, adScreen: AdScreen): String? {
        // Check if this screen supports Prebid
        if (adScreen !in supportedScreens) return null

        val languageCode = getLanguageCode()
        // With French active and a 300x50 slot the key "fr_300x50" has no entry, so the result is
        // null.
        val key = "${languageCode}_${adSize.width}x${adSize.height}"

        return prebidAdUnitIds[key]
    }
}
