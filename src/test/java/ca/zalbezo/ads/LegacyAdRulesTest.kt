/*
 * Checks two legacy rules in DFPAdHelper. The first parses a results-page config string into a
 * per-key VehicleCategory map. The second covers which banner sizes and AdScreen each
 * BannerAdLocation gets.
 */
package ca.zalbezo.ads

import ca.zalbezo.ads.services.ad_auction.utils.AdScreen
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.userapp.legacy.ui.controller.adsutils.convertAdScreen
import ca.zalbezo.userapp.legacy.util.DFPAdHelper
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.BannerAdLocation
import ca.zalbezo.utils.ATLog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegacyAdRulesTest {

    @Test
    fun resultsAdConfigMapsEachCategoryToItsAdTypeAndIgnoresUnknownTypes() {
        ATLog.sIsCrashlyticsEnabled = false
        // Surrounding spaces are tolerated. Of the four key:type pairs, type 9 maps to no category
        // and is dropped, which leaves 3 entries.
        val config = DFPAdHelper.parseNationalBannerNewsfeedSRPConfig(" 12:1|34:4|56:2|78:9 ")
        assertEquals(3, config.size())
        assertEquals(VehicleCategory.NewsFeedAd, config.get(12))
        assertEquals(VehicleCategory.LargeBannerAd, config.get(34))
        assertEquals(VehicleCategory.BannerAd, config.get(56))
        // A null config parses to an empty result instead of throwing.
        assertEquals(0, DFPAdHelper.parseNationalBannerNewsfeedSRPConfig(null).size())
    }

    @Test
    fun bannerSizesAndScreensFollowTheLocation() {
        assertEquals("[300x250]", DFPAdHelper.getBannerAdSize(BannerAdLocation.SEARCH_RESULT_SCREEN).contentToString())
        // Order matters here: the details screen lists 320x50 before 300x50.
        assertEquals("[320x50, 300x50]", DFPAdHelper.getBannerAdSize(BannerAdLocation.AD_DETAIL_SCREEN).contentToString())
        assertEquals(AdScreen.VehicleDetails, convertAdScreen(BannerAdLocation.AD_DETAIL_SCREEN))
        assertEquals(AdScreen.SearchFilters, convertAdScreen(BannerAdLocation.SEARCH_SCREEN))
        // The landing page maps to Home, where a 300x250 slot is not refresh-eligible.
        assertEquals(AdScreen.Home, convertAdScreen(BannerAdLocation.LANDING_PAGE_SCREEN))
    }
}
