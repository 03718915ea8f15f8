/*
 * Holds the names used in Firebase analytics events. The helper and tracker read TrackingKey and
 * TrackingType constants through name(), so each identifier is the exact string sent as a bundle
 * key, a tracking type or an event name. Renaming any of these constants changes the data that is
 * reported.
 */
package ca.zalbezo.userapp.legacy.analytic.firebase;

public class FirebaseAnalyticsConst {

    public enum TrackingKey {
        guid,
        session_start,
        duration,
        tracking_type,
        event_start,
        event_name,
        screen_start,
        last_interact_time,
        connection_type,
        location_setting,       // "Always", "Denied"
        vehicle_source_id,
        vehicle_foreign_id,
        company_id,
        search_criteria_base,
        search_criteria_advance,
        search_criteria_location,
        data_usage_down,
        data_usage_up,
        action,
        method,
        in_screen,
        popup,
        error_code,
        media_type
    }

    public enum EventAction {
        enable,
        disable
    }

    /**
     * session, interaction, event and view also serve as Firebase event names in
     * FirebaseAnalyticsHelper, and screen_view marks screen bundles.
     */
    public enum TrackingType {
        session,
        screen_view,
        interaction,
        event,
        view,
        api
    }

    // Event method
    public enum EventMethod {
        saved_search_open,
        price_drop_open,
        my_garage_change_setting,
        my_garage_provide_consent,

        local_notification_open,
        local_notification_change_setting,
        local_notification_provide_consent
    }

    public enum InteractionAction {
        click,
        swipe,
        scroll
    }

    public enum InteractionMethod {
        vdp_section_expand,
        vdp_section_collapse,
        gallery_clicked,
        garage_button_clicked,
        landing_page_widget,
        more_arrow_btn_clicked,
        more_header_btn_clicked,
        item_clicked,
        search_category_label,
        search_make_label,
        search_model_label
    }

    public enum ScreenName {
        vehicle_detail_page,
        search_result_page,
        fullscreen_gallery_page,
        landing_page,
        search_page,
        my_garage_page,
        place_ad_page,
        dealer_inventory_page,
        push_notiifcation
    }
}
