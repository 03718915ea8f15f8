/*
 * Builds a SearchResultsConfig from the master search controller held by the application. It uses
 * the total count, the size of the organic list, how many of those listings are top spots, and the
 * recurring listing settings from remote config. provideSearchConfig adds ad spots from the
 * newsfeed banner config and includes headers, while providePagerConfig uses no ad spots and no
 * headers. Each call reads the controller's state at that moment, so the result follows the
 * current search.
 */
package ca.zalbezo.userapp.modules.vehicledetailspager

import android.util.SparseArray

import ca.zalbezo.android.ATApp
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.search_results.domain.builder.SearchResult
import ca.zalbezo.search_results.domain.builder.SearchResultsConfig
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.util.DFPAdHelper

/**
 * Responsible for providing pager config based on Master Search data
 */
object SearchResultsConfigProvider {

    fun provideSearchConfig(): SearchResultsConfig{
        return buildSearchResultsConfig(newsfeedAdSpots, true)
    }

    fun providePagerConfig(): SearchResultsConfig {
        val emptyAdSpots = mapOf<Int, SearchResult.Ad>()
        return buildSearchResultsConfig(emptyAdSpots, false)
    }

    /**
     * This is a getter with no backing field, so DFPAdHelper is queried again on every access.
     */
    private val newsfeedAdSpots: Map<Int, SearchResult.Ad>
        get() {
            val config = DFPAdHelper.getNationalBannerNewsfeedSRPConfig()
            return mapAdSpots(config)
        }

    /**
     * Turns a position-to-category table into a position-to-ad map. A null table gives an empty
     * map. Positions whose category is not one of the three ad categories are dropped, so {3:
     * NewsFeedAd, 7: any other category} yields {3: NewsFeed}.
     */
    private fun mapAdSpots(searchResultAdsConfig: SparseArray<VehicleCategory>?): Map<Int, SearchResult.Ad> {
        if(searchResultAdsConfig == null) {
            return mapOf()
        }

        val adSpots = mutableMapOf<Int, SearchResult.Ad>()
        // Iterates by index because SparseArray exposes its keys and values only through keyAt and
        // valueAt.
        for (i in 0 until searchResultAdsConfig.size()) {
            val pos = searchResultAdsConfig.keyAt(i)
            val cat = searchResultAdsConfig.valueAt(i)

            when (cat) {
                VehicleCategory.NewsFeedAd -> adSpots[pos] = SearchResult.Ad.NewsFeed
                VehicleCategory.BannerAd -> adSpots[pos] = SearchResult.Ad.Banner
                VehicleCategory.LargeBannerAd -> adSpots[pos] = SearchResult.Ad.LargeBanner
                else -> { //no op
                }
            }
        }

        return adSpots
    }

    private fun buildSearchResultsConfig(adsSpots: Map<Int, SearchResult.Ad>, areHeadersIncluded: Boolean): SearchResultsConfig {
        // The cast fails with ClassCastException if the running app is not a TraderApplication.
        val masterSearchController = (ATApp.getApp() as TraderApplication).masterSearchController
        // Top-spot listings from the organic list make up priorityListingsCount.
        val listPriorityVehicles = masterSearchController.organicList.filter { it.isTopSpot }
        val listingConfig = RemoteConfigFeature.MERecurrentListing
        // When this flag is off, the recurring start, count and interval are all 0 rather than the
        // remote config values.
        val isRecurringListingEnablerFFOn = masterSearchController.isMobileEnhancementRecurringListingEnabled

        // The page size is fixed at 20 whatever the totals are.
        return SearchResultsConfig(
            totalListingsCount = masterSearchController.totalCount,
            pageSize = 20,
            listingsCount = masterSearchController.organicList.size,
            priorityListingsCount = listPriorityVehicles.size,
            adsSpots = adsSpots,
            recurringListingsStart = if (isRecurringListingEnablerFFOn) listingConfig.startingPositionIndex else 0,
            recurringListingsCount = if (isRecurringListingEnablerFFOn) listingConfig.numberOfSlots else 0,
            recurringListingsInterval = if (isRecurringListingEnablerFFOn) listingConfig.intervalGap else 0,
            areHeadersIncluded = areHeadersIncluded
        )
    }
}
