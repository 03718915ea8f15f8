/*
 * Holds a vehicle search as a set of optional filters, where null means the filter is not set, and
 * counts how many filters are in use. getNumberFilterFieldsUsed tallies the non-null general
 * filters. When hasContactlessServices is true, it returns the number of service flags set to true
 * instead, with a minimum of 1. SortType supplies the values for the sortType field.
 */
package ca.zalbezo.analytics.lib.models

import ca.zalbezo.analytics.lib.values.AnalyticsVehicleCategory

/**
 * Every field defaults to null, so a caller names only the filters it sets. copy() can then change
 * one filter and keep the rest.
 */
data class AnalyticsSearchModel(
    val vehicleCategory: AnalyticsVehicleCategory? = null,
    val bodyType: String? = null,
    val subBodyType: String? = null,
    val make: String? = null,
    val model: String? = null,
    val minPrice: Int? = null,
    val maxPrice: Int? = null,
    val minYear: Int? = null,
    val maxYear: Int? = null,
    val isNew: Boolean? = null,
    val isUsed: Boolean? = null,
    val distance: Int? = null,
    val location: String? = null,
    val maxKm: Int? = null,
    // more filter
    val fuelType: String? = null,
    val transmissionType: String? = null,
    val exteriorColor: String? = null,
    val engine: String? = null,
    val doors: String? = null,
    val seats: String? = null,
    val drivetrain: String? = null,
    val trim: String? = null,
    val searchLocation: SearchLocationType? = null,
    val isPrivateAdsSearch: Boolean? = null,
    val isDealerAdsSearch: Boolean? = null,
    val withPhoto: Boolean? = null,
    val withPrice: Boolean? = null,
    val withCarfax: Boolean? = null,
    val searchByPayment: String? = null,
    val searchTerm: String? = null,
    val pageNumber: Int? = null,
    val totalCount: Int? = null,
    val sortType: SortType? = null,
    val hasContactlessServices: Boolean? = null,
    val hasLiveChat: Boolean? = null,
    val hasVirtualAppraisal: Boolean? = null,
    val hasHomeTestDrive: Boolean? = null,
    val hasHomeDelivery: Boolean? = null,
    val hasDigitalRetail: Boolean? = null,
    val hasTryBeforeYouBuy: Boolean? = null,
    val hasMoneyBackGuarantee: Boolean? = null,
    val hasOnlineReservation: Boolean? = null,
) {
    // The has* service flags take no part in the first tally. They only matter when
    // hasContactlessServices is true.
    fun getNumberFilterFieldsUsed(): Int {
        var count = 0

        // Each check tests presence, not value, so isNew = false or minPrice = 0 still adds one.
        if (vehicleCategory != null) count++
        if (bodyType != null) count++
        if (subBodyType != null) count++
        if (make != null) count++
        if (model != null) count++
        if (minPrice != null) count++
        if (maxPrice != null) count++
        if (minYear != null) count++
        if (maxYear != null) count++
        if (isNew != null) count++
        if (isUsed != null) count++
        if (distance != null) count++
        if (location != null) count++
        if (maxKm != null) count++
        if (fuelType != null) count++
        if (transmissionType != null) count++
        if (exteriorColor != null) count++
        if (engine != null) count++
        if (drivetrain != null) count++
        if (trim != null) count++
        if (doors != null) count++
        if (seats != null) count++
        if (searchLocation != null) count++
        if (isPrivateAdsSearch != null) count++
        if (isDealerAdsSearch != null) count++
        if (withPhoto != null) count++
        if (withPrice != null) count++
        if (withCarfax != null) count++
        if (searchByPayment != null) count++
        if (searchTerm != null) count++
        if (pageNumber != null) count++
        if (totalCount != null) count++
        if (sortType != null) count++

        // With contactless services on, the count is replaced by the number of enabled service flags (at least 1)
        if (hasContactlessServices == true) {
            // The earlier tally is discarded here. For example, 5 general filters plus contactless
            // with hasLiveChat and hasHomeDelivery true gives 2. Flags that are null or false drop
            // out through the == true filter, so with none true the result is 1.
            count = maxOf(
                1,
                listOf(
                    hasLiveChat,
                    hasVirtualAppraisal,
                    hasHomeTestDrive,
                    hasHomeDelivery,
                    hasDigitalRetail,
                    hasOnlineReservation,
                    hasTryBeforeYouBuy,
                    hasMoneyBackGuarantee
                ).filter { it == true }.size
            )
        }

        // Without contactless services the result is between 0 and 33, one per non-null field
        // checked above.
        return count
    }

    // Any value here, DEFAULT included, makes sortType non-null and so adds one to the filter
    // count.
    enum class SortType {
        PRICE_LOW_TO_HIGH,
        PRICE_HIGH_TO_LOW,
        DISTANCE_NEAR_TO_FAR,
        KILOMETRES_LOW_TO_HIGH,
        KILOMETRES_HIGH_TO_LOW,
        YEAR_NEW_TO_OLD,
        YEAR_OLD_TO_NEW,
        AD_DATE_NEW_TO_OLD,
        DEFAULT
    }
}
