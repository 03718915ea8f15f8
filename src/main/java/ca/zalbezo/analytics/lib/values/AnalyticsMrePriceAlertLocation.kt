/*
 * Price alert origins tracked under Mre; it shares the lead-form and tool entries with
 * AnalyticsMreSaveSearchLocation but adds hero, sticky banner and price analysis spots.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsMrePriceAlertLocation {
    HERO,
    STICKY_BANNER,
    LEAD_FORM_GENERAL_INQUIRY,
    LEAD_FORM_GENERAL_INQUIRY_DELIVERY,
    LEAD_FORM_BOOK_AN_APPOINTMENT,
    LEAD_FORM_BOOK_APPOINTMENT_HOME_TEST_DRIVE,
    LEAD_FORM_TEST_DRIVE,
    LEAD_FORM_MAKE_AN_OFFER,
    LEAD_FORM_DEALER,
    LEAD_FORM_FEEDBACK,
    LEAD_FORM_REPORT,
    CARFAX_REQUEST,
    CARFAX_VIEW,
    PAYMENT_CALCULATOR,
    PRICE_ANALYSIS,
    MY_GARAGE,
    UNKNOWN
}
