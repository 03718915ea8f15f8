/*
 * Distinguishes a request location from a view location for analytics events.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsCarfaxLocation {
    CARFAX_REQUEST,
    CARFAX_VIEW
}
