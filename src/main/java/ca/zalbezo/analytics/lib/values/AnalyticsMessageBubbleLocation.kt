/*
 * The two places a tracked message bubble can be shown.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsMessageBubbleLocation {
    VDP,
    TBYB
}
