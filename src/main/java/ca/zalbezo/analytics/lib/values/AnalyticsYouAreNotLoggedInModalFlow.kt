package ca.zalbezo.analytics.lib.values

/**
 * Steps of the "you are not logged in" modal flow
 */
enum class AnalyticsYouAreNotLoggedInModalFlow {
    /**
     * Includes both the action that opened the modal and the clicks inside it.
     */
    SAVE_SEARCH,
    PRICE_DROP_ALERT,
    SAVE_VEHICLE,
    SIGNUP_CTA_CLICK,
    LOGIN_CTA_CLICK,
    MODAL_OPEN,
    MODAL_CLOSE
}
