/*
 * A fixed set of fifteen location values: VDP, My Garage, nine LEAD_FORM variants, two CARFAX
 * entries, the payment calculator and UNKNOWN. Declaration order sets ordinal().
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsMreSaveSimilarLocation {
    VDP,
    MY_GARAGE,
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
    UNKNOWN
}
