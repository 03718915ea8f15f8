package ca.zalbezo.analytics.lib.values

/**
 * Analytics swipe direction values
 */
enum class AnalyticsSwipeDirection {
    /**
     * UNKNOWN is reported when a swipe is neither left nor right.
     */
    LEFT,
    RIGHT,
    UNKNOWN
}
