/*
 * Five navigation tab values and an UNKNOWN value. Their order fixes ordinal().
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsNavigationTab {
    NAVIGATION_HOME,
    NAVIGATION_SEARCH,
    NAVIGATION_MYGARAGE,
    NAVIGATION_EXPERT_ADVICE,
    NAVIGATION_SELL,
    UNKNOWN
}
