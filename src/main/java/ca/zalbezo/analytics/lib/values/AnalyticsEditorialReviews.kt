/*
 * Navigation and sharing actions tracked within editorial reviews.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsEditorialReviews {
    EDITORIAL_REVIEWS_HOME,
    EDITORIAL_REVIEWS_BACK,
    EDITORIAL_REVIEWS_SHARE
}
