package ca.zalbezo.vehicledetails;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int new_vehicle = 2131231355;
        public static int play = 2131231388;
        public static int price_above_avg = 2131231403;
        public static int price_fair = 2131231404;
        public static int price_good = 2131231405;
        public static int price_great = 2131231406;
        public static int private_seller_vdp = 2131231409;
        public static int td_logo = 2131231505;
        public static int union = 2131231558;

        private drawable() {
        }
    }

    public static final class string {
        public static int about_dealer = 2132017180;
        public static int above = 2132017183;
        public static int ask_seller_photos = 2132017233;
        public static int available_specs = 2132017240;
        public static int average = 2132017241;
        public static int average_km = 2132017242;
        public static int average_km_non_caps = 2132017243;
        public static int best_priced_dealer = 2132017257;
        public static int book_appointment = 2132017272;
        public static int call = 2132017312;
        public static int car_insurance_td_insurance_title = 2132017324;
        public static int chat = 2132017341;
        public static int condition_analysis = 2132017372;
        public static int condition_vehicle_has_mileage_at = 2132017377;
        public static int delivery = 2132017427;
        public static int delivery_available = 2132017428;
        public static int description = 2132017429;
        public static int email = 2132017470;
        public static int fair = 2132017601;
        public static int features_and_options = 2132017607;
        public static int financing_payments = 2132017648;
        public static int gallery = 2132017673;
        public static int get_a_quote = 2132017675;
        public static int good = 2132017679;
        public static int great = 2132017688;
        public static int high = 2132017693;
        public static int high_km = 2132017694;
        public static int home_test_drive = 2132017699;
        public static int km = 2132017780;
        public static int lease_payments = 2132017790;
        public static int live_chat = 2132017795;
        public static int live_person_chat_url = 2132017796;
        public static int location_delivery_available = 2132028672;
        public static int low = 2132017825;
        public static int low_km = 2132017826;
        public static int non_available_specs = 2132018020;
        public static int online_only = 2132018060;
        public static int online_reservation = 2132018062;
        public static int payment_calculator = 2132018081;
        public static int payment_calculator_body_sub_title_1 = 2132018082;
        public static int payment_calculator_body_sub_title_2 = 2132018083;
        public static int payment_calculator_body_sub_title_3 = 2132018084;
        public static int payment_calculator_body_title_1 = 2132018085;
        public static int payment_calculator_body_title_2 = 2132018086;
        public static int payment_calculator_body_title_3 = 2132018087;
        public static int payment_calculator_cta = 2132018088;
        public static int payment_calculator_cta_text = 2132018089;
        public static int payment_calculator_description_non_quebec = 2132018090;
        public static int payment_calculator_description_quebec = 2132018091;
        public static int payment_calculator_sub_title = 2132018095;
        public static int payment_calculator_title = 2132018096;
        public static int price_delta_above_market = 2132018139;
        public static int price_delta_below_market = 2132018140;
        public static int price_drop_widget_description_subscribed = 2132018147;
        public static int price_drop_widget_description_unsubscribed = 2132018148;
        public static int price_drop_widget_title_subscribed = 2132018149;
        public static int price_drop_widget_title_unsubscribed = 2132018150;
        public static int provided_by = 2132018168;
        public static int provided_by_td_insurance = 2132018169;
        public static int rapid_rtc_chat_url = 2132018176;
        public static int read_less = 2132018180;
        public static int read_more = 2132018181;
        public static int report_listing_action = 2132018203;
        public static int report_listing_body = 2132018204;
        public static int report_listing_header = 2132018205;
        public static int show_all_features = 2132018348;
        public static int show_fewer_features = 2132018349;
        public static int show_map = 2132018351;
        public static int specifications = 2132018416;
        public static int subscribe = 2132018449;
        public static int subscribed = 2132018450;
        public static int taxes = 2132018478;
        public static int taxes_and_licensing = 2132018479;
        public static int td_insurance = 2132018481;
        public static int td_insurance_widget_description = 2132018482;
        public static int text = 2132018499;
        public static int trade_in_online = 2132018527;
        public static int unsubscribe = 2132018592;
        public static int unsubscribed = 2132018593;
        public static int vehicle_details_disclaimer_component_calculator = 2132018712;
        public static int vehicle_details_disclaimer_component_ncil = 2132018713;
        public static int vehicle_details_disclaimer_description_default = 2132018714;
        public static int vehicle_details_disclaimer_description_manitoba = 2132018715;
        public static int vehicle_details_disclaimer_description_private = 2132018716;
        public static int vehicle_details_disclaimer_header_dealer = 2132018717;
        public static int vehicle_details_disclaimer_header_private = 2132018718;
        public static int vehicle_name = 2132018719;
        public static int vehicle_name_trim = 2132018720;
        public static int vehicle_removed = 2132018723;
        public static int vehicle_saved = 2132018724;
        public static int video = 2132018727;
        public static int view_inventory = 2132018737;
        public static int visit_website = 2132018748;

        private string() {
        }
    }
}
