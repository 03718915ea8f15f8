package ca.zalbezo.my_garage;

public final class R {

	// prevent instantiation
	private R() {}

	public static final class string {
		public static int about_the_app = 2132017182;
		public static int account_type = 2132017186;
		public static int ad_choices = 2132017191;
		public static int delete_account = 2132017418;
		public static int delete_account_confirmation_action = 2132017419;
		public static int delete_account_confirmation_description = 2132017420;
		public static int delete_account_confirmation_title = 2132017421;
		public static int delete_account_description = 2132017422;
		public static int delete_account_success = 2132017423;
		public static int delete_account_success_description = 2132017424;
		public static int delete_saved_search = 2132017425;
		public static int dlg_msg_delete_sell_my_item = 2132017453;
		public static int edit_saved_search = 2132017464;
		public static int edit_search_name_required = 2132017465;
		public static int email = 2132017470;
		public static int error_at_least_2 = 2132017490;
		public static int error_edit_search_empty = 2132017494;
		public static int error_must_be_10 = 2132017516;
		public static int error_postal_code_format = 2132017528;
		public static int error_save_search_body = 2132017529;
		public static int error_save_search_title = 2132017530;
		public static int first_name = 2132017651;
		public static int first_name_required = 2132017652;
		public static int last_name = 2132017784;
		public static int last_name_required = 2132017785;
		public static int manage_ads_btn_delete = 2132017841;
		public static int manage_ads_btn_edit = 2132017842;
		public static int manage_ads_btn_renew = 2132017843;
		public static int manage_ads_hdr_unavailable = 2132017844;
		public static int manage_ads_sbhdr_unavailable = 2132017845;
		public static int my_garage = 2132017971;
        public static int my_garage_preference_center_save_success_message = 2132017972;
		public static int next = 2132018000;
		public static int no_auth_body = 2132018002;
		public static int no_auth_manage_ads_body = 2132018003;
		public static int no_auth_manage_ads_title = 2132018004;
		public static int no_auth_price_drops_title = 2132018005;
		public static int no_auth_saved_searches_title = 2132018006;
		public static int no_auth_saved_vehicles_title = 2132018007;
		public static int no_results_action = 2132018009;
		public static int no_results_manage_ads_action = 2132018010;
		public static int no_results_manage_ads_body = 2132018011;
		public static int no_results_manage_ads_title = 2132018012;
		public static int no_results_price_drops_body = 2132018013;
		public static int no_results_price_drops_title = 2132018014;
		public static int no_results_saved_searches_body = 2132018015;
		public static int no_results_saved_searches_title = 2132018016;
		public static int no_results_saved_vehicles_body = 2132018017;
		public static int no_results_saved_vehicles_title = 2132018018;
		public static int not_available_anymore = 2132018023;
		public static int ok_text = 2132018057;
		public static int or_uppercase = 2132018067;
		public static int password = 2132018074;
		public static int personal_details = 2132018111;
		public static int phone_number = 2132018115;
		public static int postal_code = 2132018124;
		public static int preference_center = 2132018131;
		public static int privacy_policy = 2132018160;
		public static int save_changes = 2132018245;
		public static int saved_searches_title = 2132018255;
		public static int search_removed = 2132018266;
		public static int search_renamed = 2132018267;
		public static int share_zalbezo_app = 2132018345;
		public static int sign_out = 2132018353;
		public static int sign_up = 2132018355;
		public static int sign_up_with_facebook = 2132018356;
		public static int sign_up_with_google = 2132018357;
		public static int sort = 2132018397;
		public static int sort_default = 2132018399;
		public static int sort_mileage_asc = 2132018400;
		public static int sort_mileage_desc = 2132018401;
		public static int sort_price_asc = 2132018402;
		public static int sort_price_desc = 2132018403;
		public static int sort_year_asc = 2132018414;
		public static int sort_year_desc = 2132018415;
		public static int submit_feedback = 2132018445;
		public static int tab_my_garage_account_settings = 2132018462;
		public static int tab_my_garage_manage_ads = 2132018463;
		public static int tab_my_garage_price_alerts = 2132018464;
		public static int tab_my_garage_saved_searches = 2132018465;
		public static int tab_my_garage_saved_vehicles = 2132018466;
		public static int vehicle_not_available = 2132018721;
		public static int vehicle_removed = 2132018723;
		public static int version = 2132018726;
		public static int view_faq = 2132018735;
		public static int welcome_back = 2132018758;

		private string() {}
	}

	public static final class array {
		public static int my_garage_tabs = 2130903067;
		public static int sort_type = 2130903079;

		private array() {}
	}

	public static final class drawable {
		public static int truste = 2131231510;

		private drawable() {}
	}
}
