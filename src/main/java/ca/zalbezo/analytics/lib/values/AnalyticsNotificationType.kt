/*
 * Notification types: price alert, saved search, save-similar, or UNKNOWN.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsNotificationType {
    PRICE_ALERT,
    SAVE_SEARCH,
    SAVE_SIMILAR,
    UNKNOWN
}
