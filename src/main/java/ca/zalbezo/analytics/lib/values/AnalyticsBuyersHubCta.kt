/*
 * Values for which call to action was used in the buyers hub.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsBuyersHubCta {
    SEARCH_AVAILABLE_VEHICLE,
    LEARN_MORE
}
