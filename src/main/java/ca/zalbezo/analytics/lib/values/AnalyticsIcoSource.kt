/*
 * ICO source values; like AnalyticIcoSource but spelling HOME_PAGE with an underscore.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsIcoSource {
    HOME_PAGE,
    VDP,
    UNKNOWN
}
