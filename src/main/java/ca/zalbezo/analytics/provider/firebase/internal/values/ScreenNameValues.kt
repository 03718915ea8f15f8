/*
 * Holds the path-style screen names reported for each app screen, read through value. Unlike
 * EventNameValues, it implements no interface. The paths are plain strings that are compared
 * exactly, so /register/ and /register/success differ, and the trailing slash counts.
 */
package ca.zalbezo.analytics.provider.firebase.internal.values

internal enum class ScreenNameValues(val value: String) {
    HOME_SCREEN("/"),
    VDP("/ad-details/"),
    VDP_MAP("/ad-details/map"),
    VDP_GALLERY("/ad-details/gallery"),
    OWNER_REVIEWS("/owner-reviews"),
    /**
     * This is a format template, not a finished path. It takes two strings and an integer, in the
     * order keyword, category, page. For example, String.format with suv, cars and 2 gives
     * /search/results?search_kw=suv&search_cat=cars&page=2. A non-integer page throws
     * IllegalFormatConversionException.
     */
    SRP_WITH_PARAMS("/search/results?search_kw=%s&search_cat=%s&page=%d"),
    SRP("/search/results"),
    SEARCH_SCREEN("/search"),
    EDITORIAL_REVIEWS("/expert-advice/"),
    MY_GARAGE("/my-garage/"),
    SAVED_VEHICLES("/my-garage/saved-vehicles"),
    MY_GARAGE_PRICE_ALERTS("/my-garage/price-alerts"),
    SAVED_SEARCHES("/my-garage/saved-searches"),
    MY_GARAGE_MANAGE_ADS("/my-garage/manage-ads"),
    MY_GARAGE_ACCOUNT_SETTINGS("/my-garage/account-settings"),
    MY_GARAGE_ACCOUNT_DETAILS("/my-garage/account-settings/personal-details"),
    MY_GARAGE_ACCOUNT_DELETE("/my-garage/account-settings/delete-account"),
    LOGIN_EMAIL("/login/email"),
    REGISTER("/register/"),
    REGISTER_SUCCESS("/register/success"),
    FEEDBACK_SCREEN("/submit-feedback"),
    DEALER_INVENTORY("/dealer-inventory/"),
    ICO_LANDING_PAGE("/ico/get-started"),
    SELL_ICO("/ico"),
    SELL_FORK("/sell-fork"),
    VALUATIONS_INITIAL("/valuations/initial/"),
    VALUATIONS_MAKE_MODEL_YEAR_ENTERED("/valuations/make-model-year-entered/"),
    VALUATIONS_RESULTS("/valuations/results/"),
    VALUATIONS_RESULTS_FROM_HOME("/valuations/results-from-home/"),
    TBYB("/tbyb/"),
    FAQS("/view-faqs"),
    COMPARE_SCREEN("/compare"),
    UNKNOWN("") // Catch all for not explicitly defined routes
}
