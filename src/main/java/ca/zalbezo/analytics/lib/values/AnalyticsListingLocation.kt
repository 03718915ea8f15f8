/*
 * Where a listing was shown; matches AdLocationHelper.AdLocation by name, though AD_DETAILS_SCREEN
 * is third here and second there.
 */
package ca.zalbezo.analytics.lib.values

import java.io.Serializable

enum class AnalyticsListingLocation : Serializable {
    REGULAR_SEARCH_RESULT,
    DEALER_PAGE_RESULT,
    AD_DETAILS_SCREEN,
    SIMILAR_VEHICLE_RESULT,
    TOASTR_VEHICLE_RESULT,
    MY_GARAGE_SAVED_VEHICLE_RESULT,
    LANDING_PAGE,
    NOT_SPECIFIED
}
