/*
 * Source values attached to ICO analytics, with UNKNOWN as the fallback.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticIcoSource {
    HOMEPAGE,
    VDP,
    UNKNOWN
}
