/*
 * Values for which contactless service call to action was chosen.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsContactlessServiceCta {
    BOOK_AN_APPOINTMENT,
    HOME_TEST_DRIVE,
    DELIVERY
}
