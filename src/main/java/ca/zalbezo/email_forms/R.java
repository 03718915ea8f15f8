package ca.zalbezo.email_forms;

public final class R {

    private R() {
    }

    public static final class array {
        public static int email_seller_subject = 2130903050;

        private array() {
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

        private string() {
        }
    }
}
