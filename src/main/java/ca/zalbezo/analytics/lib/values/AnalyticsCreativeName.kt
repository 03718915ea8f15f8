/*
 * Names of the promotional buttons reported as creatives in analytics.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsCreativeName {
    BUTTON_GET_YOUR_OFFER,
    BUTTON_LIST_YOUR_OFFER,
    BUTTON_CAR_WORTH_ESTIMATE
}
