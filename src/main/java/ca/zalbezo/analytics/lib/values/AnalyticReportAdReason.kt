/*
 * Reasons recorded when an ad is reported, OTHER covering the rest.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticReportAdReason {
    FRAUDULENT_SELLER,
    NOT_AS_DESCRIBED,
    DUPLICATE_AD,
    SELLER_IS_UNRESPONSIVE,
    OTHER
}
