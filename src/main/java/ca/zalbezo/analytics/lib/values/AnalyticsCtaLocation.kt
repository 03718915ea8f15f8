/*
 * Screen areas a tracked CTA can sit in, UNKNOWN otherwise.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsCtaLocation {
    MAIN,
    DEALER_INFO,
    DESCRIPTION,
    MAP_MODAL,
    HIGHLIGHTS,
    HEADER,
    UNKNOWN
}
