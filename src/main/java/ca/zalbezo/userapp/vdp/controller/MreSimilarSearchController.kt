/*
 * Builds search parameters for vehicles like a given one: same category, make and model, the year
 * pinned to the vehicle's own year, and a price range spanning the whole supplied price array.
 * Location and distance come from the last saved search, but only when it has a location.
 */
package ca.zalbezo.userapp.vdp.controller

import ca.zalbezo.android.ATApp
import ca.zalbezo.models.search.PriceRange
import ca.zalbezo.models.search.RefinementParameters
import ca.zalbezo.models.search.YearRange
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import org.json.JSONArray

object MreSimilarSearchController {
    /**
     * Returns [SearchParameters] for similar search, by price, based on the specified [prices] array
     */
    fun getParamsForSimilarSearch(prices: IntArray, vehicle: ATVehicle): SearchParameters {
        val searchParams = SearchParameters()
        val refinementParams = RefinementParameters(vehicle.category)
        val makeJSONArray = JSONArray()
        makeJSONArray.put(vehicle.searchMake)
        val makeRefinementParamItem = RefinementParameters.RefinementParamItem(makeJSONArray)
        refinementParams.makeParam = makeRefinementParamItem
        val modelJSONArray = JSONArray()
        modelJSONArray.put(vehicle.searchModel)
        val modelRefinementParamItem = RefinementParameters.RefinementParamItem(modelJSONArray)
        refinementParams.modelParam = modelRefinementParamItem
        val yearRange = YearRange(ATApp.getApp())
        val yearString = vehicle.year
        // A missing or non-numeric year leaves the YearRange as its constructor set it.
        yearString?.toIntOrNull()?.let {
            yearRange.setFrom(it)
            yearRange.setTo(it)
        }
        searchParams.refinementParams = refinementParams
        searchParams.yearRange = yearRange
        searchParams.hideZero = false
        searchParams.showAdsWithCustomPhotosOnly = false
        // Indexes 0 and size - 1 pick the first and last price, so five prices give 0 to 4; an
        // empty array gives an upper index of -1.
        searchParams.priceRange = PriceRange(
            prices,
            0,
            prices.size - 1
        )
        // need to set location and distance
        val lastSearchParams = SearchParameters.getLastSearchParams()
        // With no earlier search or no location in it, location and distance stay at the
        // SearchParameters defaults.
        if (lastSearchParams != null && lastSearchParams.location != null) {
            searchParams.location = lastSearchParams.location
            searchParams.distance = lastSearchParams.distance
        }

        return searchParams
    }
}
