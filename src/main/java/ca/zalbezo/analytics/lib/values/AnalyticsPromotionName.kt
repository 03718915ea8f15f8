/*
 * Three promotion names. Kotlin accepts the trailing comma after WMCW_PROMOTION.
 */
package ca.zalbezo.analytics.lib.values

/**
 * Analytics promotion names.
 */
enum class AnalyticsPromotionName {
    ICO_GET_OFFER,
    ICO_LIST_YOUR_AD,
    WMCW_PROMOTION,
}
