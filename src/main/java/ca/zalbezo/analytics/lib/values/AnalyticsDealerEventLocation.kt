/*
 * Where a dealer event came from, falling back to UNKNOWN.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsDealerEventLocation {
    VDP,
    GALLERY,
    UNKNOWN
}
