package ca.zalbezo.analytics.lib.values

/**
 * Buttons/pills in the VDP quick actions bar.
 */
enum class AnalyticsVDPPillsCta {
    /**
     * Each constant maps one quick-action pill to its analytics value.
     */
    BOOK_AN_APPOINTMENT,
    HOME_TEST_DRIVE,
    DELIVERY
}
