/*
 * Labels attached to media analytics events, UNKNOWN when none applies.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsMediaLabel {
    INACTIVE,
    CLOSE_MODAL,
    BACK_BUTTON,
    UNKNOWN
}
