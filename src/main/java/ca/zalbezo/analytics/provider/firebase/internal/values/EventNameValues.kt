/*
 * Maps each tracked user action to the fixed string that is reported as its analytics event name.
 * Each constant holds its string in value, which overrides the value declared by EventName, so any
 * constant can be passed where an EventName is expected and the name can be read from it. The
 * strings do not follow the constant names. Renaming a constant leaves the reported name as it
 * was, while editing a string changes what gets reported.
 */
package ca.zalbezo.analytics.provider.firebase.internal.values

/**
 * Lookup with valueOf or entries by name matches the constant name, such as VDP_SWIPE, not its
 * string, such as ad_vdp_swipe. Finding a constant from a reported name needs a search over
 * entries comparing value, and that search has more than one answer for the shared strings noted
 * below.
 */
internal enum class EventNameValues(override val value: String) : EventName {
    ECOMMERCE_PURCHASE("ecommerce_purchase"),
    VIEW_PROMOTION("view_promotion"),
    /**
     * select_promotion is also the value of HOME_SELECT_PROMOTION and
     * VDP_DEAL_BUILDER_SELECT_PROMOTION, so all three constants report one identical event name.
     */
    SELECT_PROMOTION("select_promotion"),
    APP_CHANGE_UI_STYLE("app_change_ui_style"),
    SEARCH_SORT_CHANGE("search_sort_change"),
    /**
     * select_element is shared with VDP_DEAL_BUILDER_SELECT_ELEMENT, so both constants report the
     * same name.
     */
    SELECT_ELEMENT("select_element"),
    VIEW_ELEMENT("view_element"),
    /**
     * Prefixes in the strings do not track prefixes in the constant names. Several VDP_ constants
     * report names starting with ad_, but the VDP_RESERVE_IT_ ones start with reserveit_ and the
     * VDP_GALLERY_YOUTUBE_ ones with video_. Search the strings, not the constant names, to find
     * every use of a reported name.
     */
    VDP_TRANSPARENCY_WIDGET_COLLAPSE("ad_trans_widgets_collapse"),
    VDP_TRANSPARENCY_WIDGET_EXPAND("ad_trans_widgets_expand"),
    VDP_FINANCE_CLICK("ad_fincalc_click_finance"),
    VDP_SHOW_MAP_CLICK("ad_show_map_click"),
    REMOVE_VEHICLE_FROM_GARAGE("ad_garage_remove_vehicle"),
    AD_COMPARE_REMOVE_VEHICLE("ad_compare_remove_vehicle"),
    REQUEST_TEXT_CTA_CLICK("ad_tc_request_text_cta_click"),
    CARPROOF_CTA_CLICK("ad_carproof_cta"),
    EMAIL_CTA_CLICK("ad_email_click"),
    INSURANCE_CTA_CLICK("ad_insurance_vdp_cta_click"),
    TEXT_CTA_CLICK("ad_tc_text_cta_click"),
    TEXT_TC_CLOSE_CLICK("ad_tc_text_close"),
    TEXT_REQUEST_TC_CLOSE_CLICK("ad_tc_request_text_close"),
    DEALER_INVENTORY_CTA_CLICK("ad_dealer_inventory_link_click"),
    ADD_NOTE("ad_save_note"),
    VIEW_MEDIA_COUNT("ad_view_media_count"),
    VDP_SWIPE("ad_vdp_swipe"),
    DEALER_EVENT_IMPRESSION("ad_dealer_event_impression"),
    SIMILAR_VEHICLE_NUMBER("ad_similar_vehicles_num_initial_ads"),
    EXTERNAL_MAP("ad_map_external_map"),
    SEARCH_CLEAR_EVENT("search_clear"),
    NO_SEARCH_RESULTS("no_search_results"),
    AD_ICO_IMPRESSION("ad_ico_impression"),
    VDP_ICO_CTA_CLICK("ad_ico_cta_click"),
    HOME_POP_MAKES_WIDGET_IMPRESSION("home_pop_makes_widget_impression"),
    GOOGLE_REVIEW_CLICK("ad_google_review_click"),
    PRICE_ALERT_CTA_CLICK("price_alert_cta_click"),
    PRICE_ALERT_CLICK("price_alert_click"),
    PRICE_ALERT_UNSUBSCRIBE("price_alert_unsubscribe"),
    HOME_MORE_OPTION_CLICK("home_more_options_click"),
    HOME_SEARCH_CTA_CLICK("home_search_button_click"),
    HOME_POPULAR_MAKE_WIDGET_CLICK("home_pop_makes_widget_click"),
    HOME_PARTNER_TD_CLICK("td_hp_logo"),
    SAVE_SEARCH_OPEN_MODAL("save_search_open_modal"),
    SAVE_SEARCH_SUBSCRIBE_WITH_PUSH("save_search_subscribe_with_push"),
    SAVE_SEARCH_SUBSCRIBE_WITHOUT_PUSH("save_search_subscribe_without_push"),
    SAVE_SEARCH_UNSUBSCRIBE("save_search_unsubscribe"),
    LOGIN_FORGOT_PASSWORD_LINK("forgot_password_link"),
    LOGOUT("logout"),
    SAVE_SIMILAR_OPEN_MODAL("save_similar_open_modal"),
    SAVE_SIMILAR_SUBSCRIBE_WITH_PUSH("save_similar_subscribe_with_push"),
    SAVE_SIMILAR_SUBSCRIBE_WITHOUT_PUSH("save_similar_subscribe_without_push"),
    SAVE_SIMILAR_UNSUBSCRIBE("save_similar_unsubscribe"),
    DEALER_INVENTORY_TEXT_CTA_CLICK("dealer_inventory_text_cta_click"),
    DEALER_INVENTORY_REQUEST_TEXT_CTA_CLICK("dealer_inventory_request_text_cta_click"),
    DEALER_INVENTORY_MAP("dealer_inventory_map"),
    DEALER_INVENTORY_VIEW_ALL("dealer_view_all_inventory"),
    NAVIGATION_MENU_CLICK("navigation_menu_click"),
    SPLASH_AD_IMPRESSION("splash_ad_impression"),
    ICO_SCREEN("ico_screen"),
    ICO_FUNNEL_VEHICLE_DETAIL("ico_funnel_details"),
    ICO_FUNNEL_VEHICLE_CONDITION("ico_funnel_condition"),
    VDP_FINCALC_INQUIRE_CLICK("ad_fincalc_click_inquire"),
    APP_SUBMIT_FEEDBACK("app_submit_feedback"),
    SAVE_SIMILAR_OPEN_APP("save_similar_open_app"),
    PRICE_ALERT_OPEN_APP("price_alert_open_app"),
    SAVE_SEARCH_OPEN_APP("save_search_open_app"),
    /**
     * The contact details step reports ico_funnel_user_info, and ICO_FUNNEL_VEHICLE_DETAIL above
     * reports ico_funnel_details, so these funnel strings differ from their constant names.
     */
    ICO_FUNNEL_CONTACT_DETAILS("ico_funnel_user_info"),
    ICO_FUNNEL_OFFER_PRICE("ico_funnel_offer_price"),
    ICO_FUNNEL_OFFER_RANGE("ico_funnel_offer_range"),
    ICO_FUNNEL_START("ico_funnel_start"),
    ICO_HOMEPAGE_BANNER_CLICK("ico_homepage_banner_click"),
    ICO_SELL_FORK_CONTACT_CLICK("ico_sell_fork_contact_click"),
    ICO_SELL_FORK_ICO_CLICK("ico_sell_fork_ico_click"),
    ICO_SELL_FORK_ICO_POST_AD("ico_sell_fork_sell_click"),
    ICO_ENTERED_VIN("ico_vin_entered"),
    ICO_ENTERED_YMMT("ico_ymmt_entered"),
    ICO_CALL_DEALER("ico_call_dealer"),
    EDITORIAL_MENU_CLICK("editorial_menu_click"),
    VALUATIONS_CLEAR("valuations_clear"),
    VALUATIONS_EDIT("valuations_edit"),
    VDP_RESERVE_IT_WIDGET_IMPRESSION("reserveit_vdp_cta_reserve_impression"),
    VDP_RESERVE_IT_WAITING_LIST_IMPRESSION("reserveit_vdp_cta_waitlist_impression"),
    VDP_RESERVE_IT_CTA_CLICK("reserveit_vdp_cta_reserve_click"),
    VDP_RESERVE_IT_WAITING_LIST_CTA_CLICK("reserveit_vdp_cta_waitlist_click"),
    VDP_DIGITAL_RETAIL_CTA_CLICK("ad_digital_retail_cta_click"),
    /**
     * This string holds upper-case letters, unlike its neighbours. Any code that compares against
     * these names must keep that exact case.
     */
    AD_SERVICE_BADGE_CLICK("ad_serviceBadge_click"),
    AD_SERVICE_MODAL_CLICK_BOOK_APPOINTMENT("ad_service_modal_click_book_appointment"),
    AD_SERVICE_MODAL_CLICK_HOME_TEST_DRIVE("ad_service_modal_click_home_test_drive"),
    AD_SERVICE_MODAL_CLICK_DELIVERY("ad_service_modal_click_delivery"),
    AD_SERVICE_MODAL_CLICK_ICO("ad_ico_service_modal_cta_click"),
    AD_SERVICE_MODAL_CLICK_RESERVE("reserveit_service_modal_reserve_click"),
    AD_SERVICE_MODAL_CLICK_WAITLIST("reserveit_service_modal_waitlist_click"),
    REMOTE_CONFIG_FULLSTACK("optimizely_fs"),
    AD_DIGITAL_RETAIL_MODAL_OPEN("ad_digital_retail_modal_open"),
    SRP_BUY_ONLINE_CLICK("search_digital_retail_toggle_click"),
    SRP_TRY_BEFORE_WE_BUY_CLICK("search_try_before_you_buy_toggle_click"),
    SEARCH_FILTER_CLICK("search_filter_click"),
    VDP_LEAD_MESSAGE_CTA_CLICK("ad_message_click"),
    AD_REPORT_AD_CLICK("ad_report_ad_click"),
    AD_REPORT_AD_SUBMISSION("ad_report_ad_submission"),
    VDP_PRIVATE_FINANCE_CTA_CLICK("ad_private_finance_cta"),
    /**
     * The constant name and its string share no words. Code that checks for this event must use
     * trader_chat_open_click, not a name built from the constant.
     */
    TBYB_EVENT_NAME("trader_chat_open_click"),
    VDP_TBYB_CTA_CLICK("ad_try_before_you_buy_cta_click"),
    LIVE_PERSON_CHAT_VDP_AD_IMPRESSION("ad_chat_impression"),
    LIVE_PERSON_CHAT_VDP_AD_CLICK("ad_chat_click"),
    APP_WIDGET_INSTALL("app_widget_install"),
    APP_WIDGET_UNINSTALL("app_widget_uninstall"),
    NOT_LOGGED_IN_OPEN_MODAL("gtm_not_logged_in_modal_open"),
    NOT_LOGGED_IN_MODAL_CLOSE("gtm_not_logged_in_modal_close"),
    NOT_LOGGED_IN_CTA_CLICK("gtm_not_logged_in_modal_cta_click"),
    VDP_GALLERY_YOUTUBE_VIDEO_START("video_start"),
    VDP_GALLERY_YOUTUBE_VIDEO_PROGRESS("video_progress"),
    VDP_GALLERY_YOUTUBE_VIDEO_COMPLETE("video_complete"),
    VDP_GALLERY_YOUTUBE_VIDEO_DURATION("video_view_duration"),
    VDP_ADD_OPEN_MEDIA_GALLERY_CTA_CLICK("ad_open_media_gallery_cta_click"),
    /**
     * Same string as SELECT_PROMOTION, so a home screen promotion and other promotions cannot be
     * told apart by event name alone.
     */
    HOME_SELECT_PROMOTION("select_promotion"),
    UPDATE_ACCOUNT_DETAILS("app_update_personal_details"),
    APP_DELETE_ACCOUNT("app_delete_account"),
    APP_DELETE_ACCOUNT_ERROR("app_delete_account_error"),
    MY_GARAGE_SORT_CHANGE("mygarage_sort_change"),
    MY_GARAGE_CTA_CLICK("mygarage_cta_click"),
    MY_GARAGE_SEARCH_SAVE_CHANGE("mygarage_savechanges_success"),
    MY_GARAGE_SEARCH_DELETE("mygarage_delete_savedsearch"),
    MY_GARAGE_MANAGE_AD_CLICK("mygarage_manage_ad_click"),
    /**
     * The two deal builder constants reuse select_promotion and select_element. That gives three
     * constants sharing the first name and two sharing the second.
     */
    VDP_DEAL_BUILDER_SELECT_PROMOTION("select_promotion"),
    VDP_DEAL_BUILDER_SELECT_ELEMENT("select_element"),
    /**
     * Adding a constant after this one needs a comma here. Adding a property or function to the
     * enum also needs a semicolon after the last entry.
     */
    VIEW_SEARCH_RESULTS("view_search_results")
}
