/*
 * Sends search-results-page analytics: ad clicks, batched ad impressions, a filter toggle, sort
 * changes and page views. Most methods turn the nullable SearchParameters and page number into
 * filters through AnalyticSearchFiltersMapper. Vehicles go through AnalyticVehicleMapper, with
 * positions taken from each vehicle's positionIndex. The only outside state consulted is the last
 * search stored in shared preferences, which isSearchChanged compares against so a results view
 * can report whether category, make or model differ.
 */
package ca.zalbezo.userapp.analytics.helpers

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.SearchLocationType
import ca.zalbezo.android.ATApp
import ca.zalbezo.userapp.analytics.mappers.AnalyticSearchFiltersMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.vehicle.ATVehicle

object SRPTrackingHelper {
    /**
     * Starts at true, so a null searchParameters counts as changed. Otherwise any mismatch in
     * category (compared in its string form), make or model makes it true; for example, the same
     * category and make with a different model gives true. It only reads the stored values, so the
     * result depends on what is stored at the moment it runs.
     */
    private fun isSearchChanged(searchParameters: SearchParameters?): Boolean {
        var isSearchChanged = true
        searchParameters?.let {
            val lastSearchCategory = UserAppSharedPref.getLastSearchCategory(ATApp.getApp())
            val lastSearchMake = UserAppSharedPref.getLastSearchMake(ATApp.getApp())
            val lastSearchModel = UserAppSharedPref.getLastSearchModel(ATApp.getApp())

            val isCategoryChanged = lastSearchCategory != it.category.toString()
            val isMakeChanged = lastSearchMake != it.make
            val isModelChanged = lastSearchModel != it.model

            isSearchChanged = isCategoryChanged || isMakeChanged || isModelChanged
        }
        return isSearchChanged
    }

    /**
     * Positions are reported one-based: positionIndex 0 becomes 1. A null vehicle or a null
     * positionIndex gives a null position.
     */
    fun trackClickAdSrpEvent(vehicle: ATVehicle?, searchParameters: SearchParameters?, pageNum: Int) {
        val clickAdSrp = AnalyticsEvent.ClickAdSrp(
            AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters, pageNum),
            AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle),
            vehicle?.positionIndex?.plus(1L)
        )

        AnalyticsCore.sendEvent(clickAdSrp)
    }

    fun trackClickTryBeforeYouBuyFilter(searchParameters: SearchParameters?, pageNum: Int, isTryBeforeYouBuyOn: Boolean) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickTryBeforeYouBuyFilter(
                AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters, pageNum),
                isTryBeforeYouBuyOn
            )
        )
    }

    /**
     * With 20 vehicles, chunked(8) yields groups of 8, 8 and 4, so three events are sent, each
     * repeating the same filters; an empty list sends none. A missing positionIndex is treated as
     * 0 and then shifted, so it is reported as 1, the same as the first slot.
     */
    fun trackLoadAdsSrpEvent(
        searchParameters: SearchParameters?,
        pageNum: Int,
        vehicles: List<ATVehicle>
    ) {
        // One event is sent per chunk of 8 vehicles
        val vehicleChunks = vehicles.chunked(8)

        vehicleChunks.forEach { listing ->
            AnalyticsCore.sendEvent(
                AnalyticsEvent.LoadAdsSrp(
                    AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters, pageNum),
                    AnalyticVehicleMapper.mapATVehiclesToAnalyticVehicles(listing),
                    listing.mapTo(mutableListOf()) { (it?.positionIndex ?: 0) + 1L }
                )
            )
        }
    }

    /**
     * Uses the same batching as trackLoadAdsSrpEvent, but positions are sent as stored, not
     * shifted. A positionIndex of 0 is reported as 0, and a missing index is also reported as 0.
     */
    fun trackLoadAdsSrpEventMobileEnhancementRecurringListing(
        searchParameters: SearchParameters?,
        pageNum: Int,
        vehicles: List<ATVehicle>
    ) {
        // One event is sent per chunk of 8 vehicles
        val vehicleChunks = vehicles.chunked(8)

        vehicleChunks.forEach { listing ->
            AnalyticsCore.sendEvent(
                AnalyticsEvent.LoadAdsSrp(
                    AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters, pageNum),
                    AnalyticVehicleMapper.mapATVehiclesToAnalyticVehicles(listing),
                    listing.mapTo(mutableListOf()) { it?.positionIndex?.toLong() ?: 0L }
                )
            )
        }
    }

    /**
     * Unlike the other events, this skips the filter mapper. It sends only the raw keywords, the
     * mapped category and the page, plus both sort indexes converted to sort types.
     */
    fun trackSortOrderChangeGaEvent(
        searchParameters: SearchParameters?,
        oldSortIndex: Int,
        newSortIndex: Int,
        pageNum: Int
    ) {
        // with(AnalyticValuesMapper) brings its category and sort-index conversions into scope.
        val srp = with(AnalyticValuesMapper) {
            AnalyticsEvent.ChangeSortOrderSrp(
                searchParameters?.keywords,
                toVehicleCategory(searchParameters?.category),
                pageNum,
                mapToSortType(oldSortIndex),
                mapToSortType(newSortIndex)
            )
        }
        AnalyticsCore.sendEvent(srp)
    }

    fun trackSrpResultsView(
        searchLocationType: SearchLocationType?,
        searchParameters: SearchParameters?,
        pageNum: Int,
        totalCount: Int
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ViewSearchResults(
                AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(
                    searchParameters, pageNum, totalCount, searchLocationType
                ),
                isSearchChanged(searchParameters)
            )
        )
    }

    /**
     * Uses the same filter mapping as trackSrpResultsView but without the search-changed flag, so
     * it never reads shared preferences.
     */
    fun trackSrpScreenView(
        searchLocationType: SearchLocationType?,
        searchParameters: SearchParameters?,
        pageNum: Int,
        totalCount: Int
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ViewSrpScreen(
                AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters, pageNum, totalCount, searchLocationType),
            )
        )
    }
}
