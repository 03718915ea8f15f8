package ca.zalbezo.analytics.lib.values

/**
 * Dark-mode/light-mode/unspecified screen mode values
 */
enum class AnalyticsScreenModes {
    /**
     * UNSPECIFIED is used when the screen mode is neither dark nor light.
     */
    DARK,
    LIGHT,
    UNSPECIFIED
}
