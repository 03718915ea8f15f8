/*
 * Assembles an AdRequestBuilderConfig for each ad placement. Every builder combines the same
 * ingredients: an AdScreen mapped from the placement, the remote-config experiment list read at
 * call time, a unit id, a targeting Bundle and the device advertising id. The builders differ only
 * in where sizes and targeting come from and in whether a content URL is set.
 */
package ca.zalbezo.userapp.legacy.ui.controller.adsutils

import android.os.Bundle

import ca.zalbezo.ads.services.ad_auction.utils.AdScreen
import ca.zalbezo.ads.services.ad_controller.AdRequestBuilderConfig
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.BannerAdLocation
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.BannerAdLocation.LANDING_PAGE_SCREEN
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.BannerAdLocation.SEARCH_RESULT_SCREEN
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.getBannerAdUnitString
import ca.zalbezo.userapp.model.NewsFeedParameter
import ca.zalbezo.userapp.model.landingpage.PromoWidgetItem
import ca.zalbezo.userapp.model.search.SearchHistory

import com.google.android.gms.ads.AdSize

object AdRequestConfigs {

    /**
     * The caller supplies sizes and targeting. The array is copied into a list, and the same
     * location drives both the AdScreen and the unit id.
     */
    fun buildBannerConfig(
        adMobBundle: Bundle,
        bannerAdLocation: BannerAdLocation,
        adSizes: Array<AdSize>,
        contentURL: String?,
    ) = AdRequestBuilderConfig(
        adSizes = adSizes.toList(),
        adScreen = convertAdScreen(bannerAdLocation),
        experiments = getAdExperiments(),
        unitId = getBannerAdUnitString(bannerAdLocation),
        adMobBundle = adMobBundle,
        contentUrl = contentURL,
        userId = AnalyticsIdentifiersService.androidAdvertisingId,
    )

    fun buildDealerPageConfig(
        bannerAdLocation: BannerAdLocation,
        campaignForeignId: String?,
    ): AdRequestBuilderConfig {
        // Targeting holds a dealer key only for a non-blank campaign id, so a null or blank id
        // yields an empty bundle. The size is fixed at 320x240.
        val dealerBundle = Bundle().apply {
            if (!campaignForeignId.isNullOrBlank()) {
                putString("dealer", campaignForeignId)
            }
        }
        return AdRequestBuilderConfig(
            adSizes = buildAdSize(width = 320, height = 240),
            adScreen = convertAdScreen(bannerAdLocation),
            experiments = getAdExperiments(),
            unitId = getBannerAdUnitString(bannerAdLocation),
            adMobBundle = dealerBundle,
            userId = AnalyticsIdentifiersService.androidAdvertisingId,
        )
    }

    /**
     * Always targets the search-results placement. With a null history the targeting bundle is
     * empty.
     */
    fun buildInterstitialConfig(searchHistory: SearchHistory?): AdRequestBuilderConfig {
        val adBundle = buildRequestAdBundleFrom(searchHistory)
        val adScreen = SEARCH_RESULT_SCREEN
        return AdRequestBuilderConfig(
            adSizes = listOf(AdSize(9999, 9999)),
            adScreen = convertAdScreen(adScreen),
            experiments = getAdExperiments(),
            unitId = getBannerAdUnitString(adScreen),
            adMobBundle = adBundle,
            userId = AnalyticsIdentifiersService.androidAdvertisingId,
        )
    }

    /**
     * The unit id comes from NewsFeedParameter rather than from the placement mapping, and the
     * screen is fixed, so callers pass only size and targeting.
     */
    fun buildNewsFeedConfig(
        width: Int,
        height: Int,
        bundle: Bundle,
    ) = AdRequestBuilderConfig(
        adSizes = buildAdSize(width, height),
        adScreen = AdScreen.SearchResults, // Defaults to SearchResults for NewsFeed
        experiments = getAdExperiments(),
        unitId = NewsFeedParameter.getNewsFeedAdUnitPath(),
        adMobBundle = bundle,
        userId = AnalyticsIdentifiersService.androidAdvertisingId,
    )

    /**
     * The size comes from the widget item, and the bundle may be null. Uses the landing-page unit
     * with the Home screen and a language-dependent content URL.
     */
    fun buildPromoWidgetConfig(
        item: PromoWidgetItem,
        bundle: Bundle?,
    ) = AdRequestBuilderConfig(
        adSizes = buildAdSize(width = item.width, height = item.height),
        adScreen = AdScreen.Home, // Defaults to Home for Promo Widget
        experiments = getAdExperiments(),
        unitId = getBannerAdUnitString(LANDING_PAGE_SCREEN),
        adMobBundle = bundle,
        contentUrl = getContentUrl(),
        userId = AnalyticsIdentifiersService.androidAdvertisingId,
    )
}
