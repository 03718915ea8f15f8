package ca.zalbezo.email_forms;

public final class R {

    private R() {
    }

    public static final class array {
        public static int email_seller_subject = 2130903050;

        private array() {
        }
    }

    public static final class id {
        public static int email_form_scroll = 2131368960;
        public static int email_form_root = 2131368961;
        public static int email_form_reason_edit_text = 2131368962;
        public static int email_form_offer_edit_text = 2131368963;
        public static int email_form_date_time_edit_text = 2131368964;
        public static int email_form_subject_edit_text = 2131368965;
        public static int email_form_trade_in_barrier = 2131368966;
        public static int email_form_trade_in_edit_text = 2131368967;
        public static int ico_trade_im_email_lead_barrier_title = 2131368968;
        public static int ico_trade_im_email_lead_barrier_photo_section = 2131368969;
        public static int email_form_send_copy_barrier_top = 2131368970;
        public static int email_form_send_copy_barrier = 2131368971;
        public static int email_form_pdn_save_search_barrier = 2131368972;
        public static int instruction_text = 2131368973;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_email_form_lead = 2131565568;

        private layout() {
        }
    }

    public static final class string {
        public static int add_message = 2132017193;
        public static int contact_dealer = 2132017379;
        public static int email_general_query_default_message = 2132017471;
        public static int email_rate_our_app_feedback_title = 2132017473;
        public static int email_seller_subject_general = 2132017478;
        public static int email_seller_subject_new = 2132017479;
        public static int email_seller_subject_service = 2132017480;
        public static int email_seller_subject_used = 2132017481;
        public static int hide_message = 2132017692;
        public static int phone_number = 2132018115;
        public static int price_alert_listings = 2132018138;
        public static int price_drop_off_save_search_off = 2132018143;
        public static int price_drop_off_save_search_on = 2132018144;
        public static int price_drop_on_save_search_off = 2132018145;
        public static int receive_push_notification = 2132018183;
        public static int submission_successful = 2132018443;
        public static int submit_feedback = 2132018445;
        public static int trade_in_details_error = 2132018526;
        public static int tradein_label = 2132018529;
        public static int type_your_message_here = 2132018536;
        public static int unsuccessful_submission = 2132018594;
        public static int year_make_model_kilometers = 2132018780;
        public static int email_book_appointment_default_message = 2132024320;
        public static int email_home_test_drive_default_message = 2132024321;
        public static int email_schedule_test_drive_default_message = 2132024322;
        public static int email_general_delivery_default_message = 2132024323;
        public static int email_make_an_offer_default_message = 2132024324;
        public static int email_seller_title = 2132024325;
        public static int email_dealer_default_message = 2132024326;
        public static int trade_in_label = 2132024327;
        public static int trade_in_ico_label = 2132024328;
        public static int general_inquiry = 2132024329;
        public static int schedule_test_drive = 2132024330;
        public static int book_appointment_tab_text = 2132024331;
        public static int make_offer = 2132024332;
        public static int make_offer_hint = 2132024333;
        public static int reason = 2132024334;
        public static int email_form_sent_message = 2132024336;

        private string() {
        }
    }
}
