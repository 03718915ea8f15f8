/*
 * Holds a fixed set of constants, each carrying a string in `action`, for ad, dealer-inventory,
 * price-alert, garage and manage-ads actions, soft and hard lead actions, and page element types.
 * The strings follow no single pattern: most are snake_case, some are phrases with spaces, and one
 * has capitals. Every constant name is uppercase with underscores, so `action` never equals
 * `name`.
 */
package ca.zalbezo.analytics.provider.firebase.internal.values

enum class EventActionValues(val action: String) {
    ADD_VEHICLE_TO_GARAGE("ad_garage_add_vehicle"),
    AD_MAP_SCREEN_VIEW("ad_map_screen_view"),
    AD_EMAIL("ad_email"),
    AD_SOCIAL_SHARE("ad_social_share"),
    AD_CLICK_TO_CALL("ad_click_to_call"),
    AD_REQUEST_TEXT_SUBMIT("ad_request_text_submit"),
    AD_TEXT_SUBMIT("ad_text_submit"),
    AD_CARPROOF_REQUEST("ad_carproof_request"),
    AD_CARPROOF_VIEW("ad_carproof_view"),
    AD_CARPROOF_VIEW_EMAIL("ad_carproof_view_email"),
    AD_GENERAL_INQUIRY_TRADE_IN("ad_general_inquiry_tradein"),
    AD_GENERAL_INQUIRY("ad_general_inquiry"),
    /**
     * The string drops the "general_inquiry" part of the constant name, giving just "ad_delivery".
     */
    AD_GENERAL_INQUIRY_DELIVERY("ad_delivery"),
    AD_FINCALC_SUBMIT_INQUIRY("ad_fincalc_submit_inquiry"),
    /**
     * The string adds a "_click" suffix that the constant name lacks.
     */
    AD_DEALER_LINK("ad_dealer_link_click"),
    /**
     * These two offer strings have no "ad_" prefix, unlike the ad actions around them.
     */
    MAKE_AN_OFFER_TRADE_IN("make_an_offer_tradein"),
    MAKE_AN_OFFER("make_an_offer"),
    AD_SCHEDULE_TEST_DRIVE_TRADE_IN("ad_schedule_test_drive_tradein"),
    AD_SCHEDULE_TEST_DRIVE("ad_schedule_test_drive"),
    AD_BOOK_AN_APPOINTMENT("ad_book_an_appointment"),
    AD_HOME_TEST_DRIVE("ad_home_test_drive"),
    AD_COMPARE_ADD_VEHICLE("ad_compare_add_vehicle"),
    DEALER_INVENTORY_CALL("dealer_inventory_call"),
    DEALER_INVENTORY_EMAIL("dealer_inventory_email"),
    DEALER_INVENTORY_TEXT_SUBMIT("dealer_inventory_text_submit"),
    DEALER_INVENTORY_REQUEST_TEXT_SUBMIT("dealer_inventory_request_text_submit"),
    /**
     * This string and the garage and manage-ads strings below are space-separated phrases rather
     * than snake_case, and the share-app string also keeps capital letters.
     */
    DEALER_AWARD("motorlot dealer award"),
    PRICE_ALERT_SUBSCRIBE_WITH_PUSH("price_alert_subscribe_with_push"),
    PRICE_ALERT_SUBSCRIBE_WITHOUT_PUSH("price_alert_subscribe_without_push"),
    VDP_LEAD_MESSAGE_CTA_CLICK("message cta click"),
    MY_GARAGE_LOGIN("login cta click"),
    MY_GARAGE_REFRESH("refresh page cta click"),
    MY_GARAGE_START_SHOPPING("start shopping cta click"),
    MY_GARAGE_CREATE_AD("create ad cta click"),
    MY_GARAGE_SORT("sort change"),
    MY_GARAGE_SHARE_APP("Share MotorLot App"),
    MANAGE_ADS_TILE_CLICK("manage ad tile click"),
    MANAGE_ADS_EDIT_CLICK("edit ad tile click"),
    MANAGE_ADS_DELETE_CLICK("delete ad tile click"),
    MANAGE_ADS_RENEW_CLICK("renew ad tile click"),

    // Soft lead actions.
    SOFT_LEAD_AD_VIEW_MAP("soft_lead_ad_view_map"),
    /**
     * The soft-lead strings are their lowercased constant names, except SOFT_LEAD_AD_DEALER_LINK,
     * which adds "_click".
     */
    SOFT_LEAD_AD_GARAGE_ADD_VEHICLE("soft_lead_ad_garage_add_vehicle"),
    SOFT_LEAD_AD_SOCIAL_SHARE("soft_lead_ad_social_share"),
    SOFT_LEAD_AD_CARPROOF_VIEW("soft_lead_ad_carproof_view"),
    SOFT_LEAD_AD_DEALER_LINK("soft_lead_ad_dealer_link_click"),
    SOFT_LEAD_AD_PRICE_ALERT_SUBSCRIBE("soft_lead_ad_price_alert_subscribe"),

    // Hard lead actions.
    HARD_LEAD_AD_SCHEDULE_TEST_DRIVE("hard_lead_ad_schedule_test_drive"),
    /**
     * Each hard-lead string equals its constant name in lowercase, so HARD_LEAD_AD_MAKE_AN_OFFER
     * carries "hard_lead_ad_make_an_offer".
     */
    HARD_LEAD_AD_MAKE_AN_OFFER("hard_lead_ad_make_an_offer"),
    HARD_LEAD_AD_GENERAL_INQUIRY("hard_lead_ad_general_inquiry"),
    HARD_LEAD_AD_CARPROOF_BUY("hard_lead_ad_carproof_buy"),
    HARD_LEAD_AD_CARPROOF_REQUEST("hard_lead_ad_carproof_request"),
    HARD_LEAD_AD_CARPROOF_VIEW_EMAIL("hard_lead_ad_carproof_view_email"),
    HARD_LEAD_AD_CLICK_TO_CALL("hard_lead_ad_click_to_call"),
    HARD_LEAD_AD_FINANCE_PREAPPROVAL("hard_lead_ad_finance_preapproval"),
    HARD_LEAD_AD_TEXT("hard_lead_ad_text"),
    HARD_LEAD_AD_REQUEST_TEXT("hard_lead_ad_request_text"),
    HARD_LEAD_AD_BOOK_AN_APPOINTMENT("hard_lead_ad_book_an_appointment"),
    HARD_LEAD_AD_HOME_TEST_DRIVE("hard_lead_ad_home_test_drive"),
    HARD_LEAD_AD_DELIVERY("hard_lead_ad_delivery"),
    /**
     * This constant sits in the hard-lead group but lacks the "hard_lead_ad_" prefix.
     */
    ICO_LEAD("ico_lead"),

    // Element types
    ELEMENT_TYPE_LINK("link"),
    /**
     * The element types share this enum with the actions, so any parameter typed EventActionValues
     * also accepts them.
     */
    ELEMENT_TYPE_BUTTON("button"),
    ELEMENT_TYPE_IMAGE("image");
}
