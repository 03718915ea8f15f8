/*
 * Holds the banner ad state for one search result list: the news feed parameters, a cache of ad
 * views keyed by Int, the set of live AdController instances, an optional callback and a content
 * URL. Callers fill the caches, and reset clears them and tears down every tracked controller.
 */
package ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads

import android.view.View
import ca.zalbezo.ads.services.ad_controller.AdController
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.userapp.legacy.ui.controller.BannerAdController
import ca.zalbezo.userapp.model.NewsFeedParameter
import java.lang.ref.WeakReference

class SearchResultBannerAdController(
    var newsFeedParameter: NewsFeedParameter
) {

    /**
     * Views are held weakly, so an entry may give back null once its view is collected, and
     * callers must check before reuse.
     */
    val adViewCache = HashMap<Int, WeakReference<View>>()
    val adControllers = HashSet<AdController>()
    private var bannerAdCallback: BannerAdController.BannerAdCallback? = null
    var contentUrl: String? = null

    fun setBannerAdCallback(bannerAdCallback: BannerAdController.BannerAdCallback?) {
        this.bannerAdCallback = bannerAdCallback
    }

    fun setSearchLocation(searchLocation: SearchLocation?) {
        newsFeedParameter.setSearchLocation(searchLocation)
    }

    fun updateBodyTypeOnSearchResult(bodyType: String?) {
        newsFeedParameter.updateNewsFeedBodyTypeIfBlank(bodyType)
    }

    /**
     * Reset NewsFeedParameter and AdController and AdViewCache data
     */
    fun reset() {
        newsFeedParameter.resetPositionCount()
        adViewCache.clear()
        // Each controller is torn down before the set is cleared, so no controller is dropped
        // while still running.
        adControllers.forEach { it.teardown() }
        adControllers.clear()
    }
}
