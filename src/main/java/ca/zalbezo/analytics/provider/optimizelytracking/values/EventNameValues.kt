/*
 * Holds the fixed event-name strings that OptimizelyTracking sends through IRemoteConfig.logEvent,
 * with one constant per tracked action.
 */
package ca.zalbezo.analytics.provider.optimizelytracking.values

/**
 * value is the exact string logged remotely, so renaming a constant changes nothing sent, but
 * editing a value changes the event name the remote side receives.
 */
internal enum class EventNameValues(val value: String) {
    /**
     * Each value is the lowercase form of its constant name; for example, MAKE_OFFER_TRADEIN maps
     * to make_offer_tradein.
     */
    IMPRESSION_HOME_SCREEN("impression_home_screen"),
    IMPRESSION_SEARCH_FILTER_PAGE("impression_search_filter_page"),
    IMPRESSION_SEARCH_RESULT_PAGE("impression_search_result_page"),
    IMPRESSION_VEHICLE_DETAIL_PAGE("impression_vehicle_detail_page"),
    SCHEDULE_TEST_DRIVE("schedule_test_drive"),
    SCHEDULE_TEST_DRIVE_TRADEIN("schedule_test_drive_tradein"),
    MAKE_OFFER("make_offer"),
    MAKE_OFFER_TRADEIN("make_offer_tradein"),
    GENERAL_INQUIRY_DELIVERY("general_inquiry_delivery"),
    BOOK_APPOINTMENT("book_appointment"),
    BOOK_APPOINTMENT_HOME_TEST_DRIVE("book_appointment_home_test_drive"),
    CLICK_CALL_CTA("click_call_cta"),
    CLICK_VDP_REQUEST_TEXT_SUBMIT("click_vdp_request_text_submit"),
    CLICK_VDP_CAR_PROOF_REQUEST("click_vdp_car_proof_request"),
    VIEW_VDP_CAR_PROOF_WITH_EMAIL("view_vdp_car_proof_with_email"),
    CLICK_SUBMIT_INQUIRY_PAYMENT_CALCULATOR_VDP("click_submit_inquiry_payment_calculator_vdp"),
    CLICK_DEALER_INVENTORY_CALL_CTA("click_dealer_inventory_call_cta"),
    SUBMIT_DEALER_INVENTORY_EMAIL_LEAD("submit_dealer_inventory_email_lead"),
    CLICK_DEALER_INVENTORY_REQUEST_TEXT_SUBMIT("click_dealer_inventory_request_text_submit"),
    SUBMIT_LEAD_ICO_OFFER_VDP("submit_lead_ico_offer_vdp"),
    SUBMIT_LEAD_ICO_OFFER_BUYING_CENTER("submit_lead_ico_offer_buying_center"),

}
