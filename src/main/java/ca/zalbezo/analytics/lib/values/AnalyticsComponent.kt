/*
 * Component tags that analytics events can carry, including a search one.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsComponent {
    ICO,
    PRIVATE_SELL_FUNNEL,
    WMCW_ICO,
    SEARCH
}
