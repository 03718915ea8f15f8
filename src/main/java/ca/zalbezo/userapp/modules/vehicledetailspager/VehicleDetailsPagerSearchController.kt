/*
 * Keeps a pager's list of vehicle slots in step with the app-wide search controller. It registers
 * for search results while its lifecycle owner lives. Every result, error or data change rebuilds
 * the pager list and reports the new size. Pager positions resolve to vehicles by listing type:
 * recurring ones come from the top ad list, while priority and normal ones come from the organic
 * list. The same listing is found in the full search list by matching its type and index.
 */
package ca.zalbezo.userapp.modules.vehicledetailspager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.zalbezo.android.ATApp
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.search_results.domain.builder.SearchResult
import ca.zalbezo.search_results.domain.builder.SearchResultsBuilder
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.paginate.IPaginateCallback
import ca.zalbezo.userapp.legacy.paginate.PaginateResult
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.vehicle.ATVehicle

/**
 * Gives the pager the vehicles of the current search, laid out as [SearchResultsBuilder] lays out the pager
 * (listings only), maps a pager page back to its row in the search results list, and loads the next page of
 * results when the pager asks; [onPagerSizeChanged] hears the new page count after each load.
 */
class VehicleDetailsPagerSearchController(
    private val onPagerSizeChanged: (Int) -> Unit
) : DefaultLifecycleObserver, IPaginateCallback<ATVehicle> {

    /**
     * Read anew through the application on each access rather than stored.
     */
    private val masterSearchController
        get() = (ATApp.getApp() as TraderApplication).masterSearchController

    /**
     * Empty until onCreate refreshes it; until then provideChild and getIndexOnSearchResults
     * return null for every index.
     */
    private var pagerResults: List<SearchResult> = emptyList()

    override fun onCreate(owner: LifecycleOwner) {
        masterSearchController.addResultCallback(this)
        refresh()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        masterSearchController.removeResultCallback(this)
    }

    private fun refresh() {
        pagerResults = SearchResultsBuilder.build(SearchResultsConfigProvider.providePagerConfig())
        onPagerSizeChanged(pagerResults.size)
    }

    /** The vehicle the pager shows at [index], or null where no vehicle is loaded there (the progress row). */
    fun provideChild(index: Int): ATVehicle? {
        val controller = masterSearchController
        // Normal listings follow the priority ones in the organic list: with 2 priority entries in
        // the pager, Normal index 0 reads organic position 2. Other entry types and out-of-range
        // indexes give null.
        return when (val listing = pagerResults.getOrNull(index)) {
            is SearchResult.Listing.Recurring -> controller.getTopAdVehicle(listing.index)
            is SearchResult.Listing.Priority -> controller.getATVehicleFromOrganicBasicInfoList(listing.index)
            is SearchResult.Listing.Normal -> controller.getATVehicleFromOrganicBasicInfoList(
                pagerResults.count { it is SearchResult.Listing.Priority } + listing.index
            )
            else -> null
        }
    }

    /** The row of the pager's [index] in the search results list (with its ads and headers), or null. */
    fun getIndexOnSearchResults(index: Int): Int? {
        val listing = pagerResults.getOrNull(index) as? SearchResult.Listing ?: return null
        // The full search layout is rebuilt on each call, and the first row with the same listing
        // type and index wins; a result of -1 becomes null.
        return SearchResultsBuilder.build(SearchResultsConfigProvider.provideSearchConfig())
            .indexOfFirst { it is SearchResult.Listing && it::class == listing::class && it.index == listing.index }
            .takeIf { it >= 0 }
    }

    fun fetchNextPage() {
        // With nothing to load the pager still hears its size, so it leaves its loading state.
        if (!masterSearchController.downloadNextPageIfIdleAndNoError()) refresh()
    }

    override fun handleError(errorMessage: String?) = refresh()

    override fun handleResult(
        searchResult: PaginateResult<ATVehicle>?,
        searchLocation: SearchLocation?,
        sortOrderValue: String?,
        searchParameters: SearchParameters?
    ) = refresh()

    override fun notifyDataSetChanged() = refresh()
}
