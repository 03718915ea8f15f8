/*
 * Subscriptions from a lead form: saved or similar searches, price drops, or both.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsLeadFormSubscription {
    SAVE_SEARCH,
    SAVE_SEARCH_AND_PRICE_DROP,
    SAVE_SIMILAR_SEARCH,
    SAVE_SIMILAR_SEARCH_AND_PRICE_DROP,
    PRICE_DROP
}
