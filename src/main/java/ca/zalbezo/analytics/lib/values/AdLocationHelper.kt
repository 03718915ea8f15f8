/*
 * Holder for a nested listing-location enum; its names match AnalyticsListingLocation but in
 * another order, so ordinals differ.
 */
package ca.zalbezo.analytics.lib.values

class AdLocationHelper {
    enum class AdLocation {
        REGULAR_SEARCH_RESULT,
        AD_DETAILS_SCREEN,
        DEALER_PAGE_RESULT,
        SIMILAR_VEHICLE_RESULT,
        TOASTR_VEHICLE_RESULT,
        MY_GARAGE_SAVED_VEHICLE_RESULT,
        LANDING_PAGE,
        NOT_SPECIFIED
    }
}
