/*
 * Destinations a deep link can resolve to, recorded for analytics.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsDeepLinkDestination {
    SRP,
    VDP,
    HOMEPAGE,
    PRIVATE_SELL,
    EDITORIAL_REVIEWS,
    TBYB_MAGIC_LINK,
    ICO
}
