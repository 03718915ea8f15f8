/*
 * Holds MY_GARAGE, five MY_GARAGE_-prefixed values, the email login, register and register-success
 * screens, and NOT_SPECIFIED.
 */
package ca.zalbezo.analytics.lib.values

/**
 * My Garage analytics screen values
 */
enum class AnalyticsMyGarageScreen {
    MY_GARAGE,
    MY_GARAGE_SAVED_VEHICLES,
    MY_GARAGE_PRICE_ALERTS,
    MY_GARAGE_SAVED_SEARCHES,
    MY_GARAGE_MANAGE_ADS,
    MY_GARAGE_ACCOUNT_SETTINGS,
    LOGIN_EMAIL,
    REGISTER,
    REGISTER_SUCCESS,
    NOT_SPECIFIED
}
