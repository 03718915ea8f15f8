/*
 * Converts a search's filters into the analytics model and turns values that mean no filter into
 * null, so unset filters are not reported. A string filter counts as unset when it is null, empty
 * or one of the any labels. A number counts as unset when it is zero or below. The labels are
 * shared state on the object, so setAnyStrings has to run before mapping, or only null and empty
 * strings are dropped.
 */
package ca.zalbezo.userapp.analytics.mappers

import ca.zalbezo.analytics.lib.models.AnalyticsSearchModel
import ca.zalbezo.analytics.lib.models.SearchLocationType
import ca.zalbezo.userapp.model.search.SearchParameters

/** Maps the app's search parameters to the analytics search model; unset and "any" values become null. */
object AnalyticSearchFiltersMapper {
    /**
     * Replaced as a whole on each setAnyStrings call, never merged.
     */
    private var anyStrings: Set<String> = emptySet()

    /** The localised "any" labels a filter holds when it is not set. */
    fun setAnyStrings(vararg any: String) {
        anyStrings = any.toSet()
    }

    /**
     * Matching is exact and case sensitive: a make equal to one of the labels maps to null, and
     * any other non-empty make passes through.
     */
    private fun String?.orNullIfAny(): String? = takeUnless { it.isNullOrEmpty() || it in anyStrings }

    /**
     * Negative values also become null. A price range of 0 to 25000 gives a null minPrice and a
     * maxPrice of 25000.
     */
    private fun Int.orNullIfZero(): Int? = takeIf { it > 0 }

    @JvmOverloads
    fun mapToAnalyticsSearchFilters(
        searchParameters: SearchParameters?,
        pageNumber: Int? = null,
        totalCount: Int? = null,
        searchLocationType: SearchLocationType? = null,
    ): AnalyticsSearchModel? = searchParameters?.let {
        // Booleans and the feature flags pass through unscreened; only strings and numbers go
        // through the null rules.
        AnalyticsSearchModel(
            vehicleCategory = AnalyticValuesMapper.toVehicleCategory(it.category),
            bodyType = it.bodyType.orNullIfAny(),
            subBodyType = it.subType.orNullIfAny(),
            make = it.make.orNullIfAny(),
            model = it.model.orNullIfAny(),
            minPrice = it.priceRange?.from?.orNullIfZero(),
            maxPrice = it.priceRange?.to?.orNullIfZero(),
            minYear = it.yearRange?.fromYear?.orNullIfZero(),
            maxYear = it.yearRange?.toYear?.orNullIfZero(),
            isNew = it.searchNew,
            isUsed = it.searchUsed,
            distance = it.distance.orNullIfZero(),
            location = AnalyticValuesMapper.mapToLocation(it.location),
            maxKm = it.mileageRange?.max?.orNullIfZero(),
            fuelType = it.fuel.orNullIfAny(),
            transmissionType = it.transmission.orNullIfAny(),
            exteriorColor = it.extColor.orNullIfAny(),
            engine = it.engine.orNullIfAny(),
            doors = it.doors.orNullIfAny(),
            seats = it.seatingCapacity.orNullIfAny(),
            drivetrain = it.driveTrain.orNullIfAny(),
            searchLocation = searchLocationType,
            withPhoto = it.showAdsWithPhotosOnly,
            searchTerm = it.keywords.orNullIfAny(),
            pageNumber = pageNumber,
            sortType = AnalyticValuesMapper.mapToSortType(it.sortingIndex),
            totalCount = totalCount,
            hasContactlessServices = it.hasContactLessServices(),
            hasLiveChat = it.hasLiveChat(),
            hasVirtualAppraisal = it.hasVirtualAppraisal(),
            hasHomeTestDrive = it.hasHomeTestDrive(),
            hasHomeDelivery = it.hasHomeDelivery(),
            hasDigitalRetail = it.hasDigitalRetail(),
            hasTryBeforeYouBuy = it.hasTryBeforeYouBuy(),
            hasMoneyBackGuarantee = it.hasMoneyBackGuarantee(),
            hasOnlineReservation = it.hasOnlineReservation(),
        )
    }
}
