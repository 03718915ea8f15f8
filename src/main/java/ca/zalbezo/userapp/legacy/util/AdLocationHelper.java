/*
 * Names the screens and result lists where an ad can be shown, as one nested enum.
 */
package ca.zalbezo.userapp.legacy.util;

public class AdLocationHelper {

    public enum AdLocation
    {
        REGULAR_SEARCH_RESULT,
        AD_DETAILS_SCREEN,
        DEALER_PAGE_RESULT,
        SIMILAR_VEHICLE_RESULT,
        TOASTR_VEHICLE_RESULT,
        MY_GARAGE_SAVED_VEHICLE_RESULT,
        LANDING_PAGE,
        NOT_SPECIFIED,
        COMPARE_VEHICLE_SCREEN
    }
}
