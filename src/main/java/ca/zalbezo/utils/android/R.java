package ca.zalbezo.utils.android;

public final class R {
    private R() {
    }

    public static final class array {
        public static int category = 2130903042;
        public static int colors = 2130903043;
        public static int distances = 2130903046;
        public static int fuel = 2130903055;
        public static int heavyEquipmentMileage = 2130903057;
        public static int heavy_equipment_mileage_int = 2130903058;
        public static int heavy_trucks_trailers_mileage_int = 2130903059;
        public static int horsepower = 2130903060;
        public static int hours = 2130903061;
        public static int length = 2130903062;
        public static int mileage = 2130903063;
        public static int mileage_int = 2130903064;
        public static int motorcycleSnowmobileMileage = 2130903065;
        public static int motorcycle_snowmobile_mileage_int = 2130903066;
        public static int prices = 2130903073;
        public static int seller_type = 2130903075;
        public static int terms = 2130903080;
        public static int transmission = 2130903082;
        public static int trucksTrailersMileage = 2130903083;
        public static int types_car_truck_suv = 2130903084;
        public static int types_car_truck_suv_singular = 2130903085;
        public static int years = 2130903092;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099713;
        public static int blue = 2131099718;
        public static int blue_disabled = 2131099719;
        public static int blue_pressed = 2131099722;
        public static int bottom_nav_tab_background_v1 = 2131099724;
        public static int dark_grey = 2131099760;
        public static int green = 2131099851;
        public static int green_disabled = 2131099853;
        public static int green_pressed = 2131099856;
        public static int hyperlink_blue = 2131099864;
        public static int ico_blue = 2131099866;
        public static int ico_hint_color_disabled = 2131099870;
        public static int ico_light_grey = 2131099871;
        public static int ico_sell_dark_grey = 2131099872;
        public static int light_grey = 2131099890;
        public static int light_grey_disabled = 2131099891;
        public static int medium_grey = 2131100333;
        public static int mid_grey = 2131100336;
        public static int mid_grey_disabled = 2131100337;
        public static int mid_grey_pressed = 2131100338;
        public static int none = 2131100396;
        public static int off_white = 2131100400;
        public static int off_white_disabled = 2131100401;
        public static int off_white_gradiant_dark = 2131100402;
        public static int off_white_gradiant_light = 2131100403;
        public static int off_white_pressed = 2131100404;
        public static int reboot_hero_subtitle_text_color = 2131100418;
        public static int reboot_hero_title_text_color = 2131100419;
        public static int red = 2131100430;
        public static int splash_background = 2131100460;
        public static int srp_blue_cta_divider = 2131100461;
        public static int srp_header_background = 2131100462;
        public static int srp_header_results_info = 2131100463;
        public static int tab_background = 2131100479;
        public static int trader_red = 2131100500;
        public static int white = 2131100566;

        private color() {
        }
    }

    public static final class dimen {
        public static int dimen_basic_text_size = 2131165380;
        public static int dimen_circle_round_corner_radius = 2131165386;
        public static int dimen_common_intput_text_field_height = 2131165397;
        public static int dimen_common_left_margin_adjusted = 2131165398;
        public static int dimen_common_right_margin_adjusted = 2131165401;
        public static int dimen_common_spacing = 2131165403;
        public static int dimen_common_spacing_double = 2131165405;
        public static int dimen_common_spacing_small = 2131165407;
        public static int dimen_common_spacing_triple = 2131165408;
        public static int dimen_common_spacing_xsmall = 2131165409;
        public static int dimen_common_spacing_xxsmall = 2131165410;
        public static int dimen_drop_down_icon_height = 2131165417;
        public static int dimen_drop_down_icon_width = 2131165418;
        public static int dimen_extra_large_text_size = 2131165419;
        public static int dimen_feature_and_option_narrow_spacing = 2131165420;
        public static int dimen_large_text_size = 2131165428;
        public static int dimen_list_padding = 2131165429;
        public static int dimen_medium_text_size = 2131165438;
        public static int dimen_micro_text_size = 2131165439;
        public static int dimen_mini_micro_text_size = 2131165440;
        public static int dimen_mini_text_size = 2131165441;
        public static int dimen_search_criteria_label_width = 2131165450;
        public static int dimen_search_criteria_label_width_new = 2131165451;
        public static int dimen_spacing_15 = 2131165462;
        public static int dimen_spacing_16 = 2131165463;
        public static int dimen_spacing_20 = 2131165464;
        public static int dimen_spacing_30 = 2131165465;
        public static int dimen_tiny_text_size = 2131165476;
        public static int elevation_minus_one_dp = 2131165493;
        public static int elevation_zero_dp = 2131165494;
        public static int email_leads_finance_calculator_tab_height = 2131165495;
        public static int round_corner_rectangle_radius = 2131166162;
        public static int round_corner_rectangle_stroke_width = 2131166163;
        public static int search_clear_button_width = 2131166164;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int at_logo = 2131230855;
        public static int zalbezo_to_autotraderca_1000 = 2131230858;
        public static int background_splash_preview = 2131230861;
        public static int carproof_logo_white = 2131230881;
        public static int layer_list_action_bar_icon = 2131231282;
        public static int list_item_selector = 2131231284;
        public static int location_crosshair = 2131231287;
        public static int noimage_bikes = 2131231356;
        public static int noimage_boats = 2131231357;
        public static int noimage_car = 2131231358;
        public static int noimage_farm_equipment = 2131231360;
        public static int noimage_heavy_equipment = 2131231361;
        public static int noimage_heavy_trucks = 2131231362;
        public static int noimage_rvs = 2131231363;
        public static int noimage_snowmobiles = 2131231364;
        public static int noimage_trailers = 2131231365;
        public static int noimage_watercraft = 2131231366;
        public static int overflow_menu_white = 2131231385;
        public static int selector_blue_round_corner_rectangle = 2131231428;
        public static int selector_circle_round_corner = 2131231431;
        public static int selector_gray = 2131231435;
        public static int selector_green = 2131231436;
        public static int selector_green_round_corner_rectangle = 2131231437;
        public static int selector_white = 2131231456;
        public static int shape_actionbar_bg_gradient = 2131231461;
        public static int share = 2131231488;
        public static int splash_logo = 2131231493;

        private drawable() {
        }
    }

    public static final class id {
        public static int finance_calculator_should_update_header = 2131362307;
        public static int llSearch = 2131362537;
        public static int menu_share_app = 2131362609;
        public static int primary_btn = 2131362811;
        public static int search_btn_clear_search = 2131362898;
        public static int search_btn_search = 2131362899;
        public static int toolBar = 2131363206;
        public static int price_drop_alert__switch = 2131363840;
        public static int price_drop_alert__push_switch = 2131363841;

        private id() {
        }
    }

    public static final class layout {
        public static int simple_spinner_item = 2131558627;
        public static int view_primary_button = 2131558711;
        public static int view_search_buttons = 2131558720;
        public static int view_toolbar = 2131558743;

        private layout() {
        }
    }

    public static final class menu {
        public static int share_app = 2131689480;

        private menu() {
        }
    }

    public static final class string {
        public static int error_request_no_app_events = 2132022272;
        public static int mre_optional_push_notifications = 2132019200;
        public static int mre_save_similar_switch_description = 2132019201;
        public static int srp_modal = 2132019202;
        public static int srp_not_subscribed_price_drop_alerts_disabled = 2132019203;
        public static int srp_subscribed_price_drop_alert_enabled = 2132019204;
        public static int srp_subscribed_price_drop_alerts_disabled = 2132019205;
        public static int action_bar_share_with = 2132017187;
        public static int and_over = 2132017211;
        public static int any_f = 2132017217;
        public static int any_m = 2132017218;
        public static int append_astrix = 2132017229;
        public static int bi_weekly = 2132017259;
        public static int buy_online = 2132017297;
        public static int buy_online_lower = 2132017307;
        public static int cancel = 2132017322;
        public static int cars = 2132017329;
        public static int cash_down = 2132017331;
        public static int chat = 2132017341;
        public static int clear = 2132017345;
        public static int close = 2132017347;
        public static int confirm_email = 2132017378;
        public static int contactless_services = 2132017382;
        public static int convertible = 2132017385;
        public static int coupe = 2132017394;
        public static int credit_rating = 2132017397;
        public static int current_location = 2132017398;
        public static int dealer_price = 2132017412;
        public static int default_content_desc = 2132017414;
        public static int delivery = 2132017427;
        public static int description = 2132017429;
        public static int description_required = 2132017430;
        public static int detecting = 2132017433;
        public static int email = 2132017470;
        public static int email_hint = 2132017472;
        public static int empty_price = 2132017482;
        public static int error = 2132017486;
        public static int error_email = 2132017495;
        public static int error_empty_message = 2132017502;
        public static int error_generic = 2132017504;
        public static int error_network = 2132017517;
        public static int error_phone_number = 2132017526;
        public static int first_name = 2132017651;
        public static int for_sale_in = 2132017653;
        public static int home_delivery = 2132017697;
        public static int home_test_drive = 2132017699;
        public static int hours = 2132017701;
        public static int interest_rate = 2132017770;
        public static int km = 2132017780;
        public static int last_name = 2132017784;
        public static int live_chat = 2132017795;
        public static int loading = 2132017797;
        public static int location = 2132017805;
        public static int location_hint = 2132017811;
        public static int location_no_network = 2132017812;
        public static int location_required_message = 2132017813;
        public static int make = 2132017839;
        public static int makes = 2132017840;
        public static int max = 2132017874;
        public static int max_payment = 2132017875;
        public static int message = 2132017885;
        public static int min = 2132017888;
        public static int min_payment = 2132017889;
        public static int model = 2132017890;
        public static int models = 2132017891;
        public static int money_back_guarantee = 2132017892;
        public static int monthly = 2132017894;
        public static int more_than = 2132017899;
        public static int mre_subscription_dialog_notification = 2132017905;
        public static int msrp = 2132017913;
        public static int msrp_label = 2132017914;
        public static int name = 2132017977;
        public static int name_hint = 2132017978;
        public static int new_cars = 2132017990;
        public static int new_str = 2132017994;
        public static int new_used_cars = 2132017995;
        public static int no = 2132018001;
        public static int not_pricedropalert_savesearch_text = 2132018024;
        public static int ok = 2132018056;
        public static int online_reservation = 2132018062;
        public static int payment_calculator_remote_services = 2132018094;
        public static int payment_frequency = 2132018100;
        public static int payment_term = 2132018102;
        public static int permission_allow_location = 2132018105;
        public static int permission_allow_storage = 2132018106;
        public static int permission_location_warning = 2132018107;
        public static int phone = 2132018112;
        public static int phone_hint = 2132018114;
        public static int postal_code = 2132018124;
        public static int price_drop_similar_search_text = 2132018146;
        public static int pricedropalert_text = 2132018157;
        public static int reserve_online = 2132018218;
        public static int retry = 2132018230;
        public static int save_criteria_min_to_year = 2132018246;
        public static int save_criteria_year_to_max = 2132018247;
        public static int saved_search_new_listings_text = 2132018253;
        public static int savesearch_text = 2132018256;
        public static int search = 2132018260;
        public static int search_label = 2132018264;
        public static int select_rating = 2132018278;
        public static int selected_number = 2132018280;
        public static int seller_dealer = 2132018304;
        public static int seller_private = 2132018305;
        public static int seller_type_dealer = 2132018307;
        public static int sfp_mileage_1000k_km = 2132018316;
        public static int sfp_mileage_100k_km = 2132018317;
        public static int sfp_mileage_10k_km = 2132018318;
        public static int sfp_mileage_150k_km = 2132018319;
        public static int sfp_mileage_200k_km = 2132018320;
        public static int sfp_mileage_20k_km = 2132018321;
        public static int sfp_mileage_2500_km = 2132018322;
        public static int sfp_mileage_30k_km = 2132018323;
        public static int sfp_mileage_3k_km = 2132018324;
        public static int sfp_mileage_40k_km = 2132018325;
        public static int sfp_mileage_4k_km = 2132018326;
        public static int sfp_mileage_500k_km = 2132018327;
        public static int sfp_mileage_50k_km = 2132018328;
        public static int sfp_mileage_5k_km = 2132018329;
        public static int sfp_mileage_60k_km = 2132018330;
        public static int sfp_mileage_70k_km = 2132018331;
        public static int sfp_mileage_750k_km = 2132018332;
        public static int sfp_mileage_80k_km = 2132018333;
        public static int sfp_mileage_90k_km = 2132018334;
        public static int sfp_mileage_over_1000k_km = 2132018335;
        public static int sfp_mileage_over_200k_km = 2132018336;
        public static int sfp_mileage_over_20k_km = 2132018337;
        public static int sfp_mileage_over_500k_km = 2132018338;
        public static int short_bi_weekly = 2132018346;
        public static int storage_permission_warning = 2132018441;
        public static int term_rate_string = 2132018485;
        public static int trade_in = 2132018525;
        public static int trade_in_online = 2132018527;
        public static int transmission = 2132018531;
        public static int trim = 2132018532;
        public static int try_before_you_buy = 2132018534;
        public static int up_to = 2132018595;
        public static int used = 2132018609;
        public static int used_cars = 2132018610;
        public static int warning = 2132018749;
        public static int warning_loan_not_required = 2132018751;
        public static int weekly = 2132018756;
        public static int with_price = 2132018766;
        public static int year = 2132018778;
        public static int year_make_model = 2132018779;
        public static int yes = 2132018784;

        private string() {
        }
    }

    public static final class style {
        public static int ATBaseTheme = 2132082688;
        public static int ATBaseThemeAppCompat = 2132082689;
        public static int AppThemeNoActionBar = 2132082702;
        public static int CleanBackgroundTheme = 2132082995;
        public static int SpinnerThemeAppCompat = 2132083176;
        public static int ThemeOverlay_AppTheme_ActionBar = 2132083428;
        public static int Widget_AppTheme_ActionBar = 2132083607;
        public static int atActionBarTextAppearanceLargePopupMenu = 2132083898;
        public static int atActionBarTextAppearanceSmallPopupMenu = 2132083899;
        public static int atTheme_SplashScreen = 2132083901;
        public static int atThemeRedAppCompat = 2132083907;
        public static int atThemeRedAppCompatNoActionBar = 2132083908;
        public static int atThemeRed_TabWidgetStyle = 2132083906;
        public static int basicButton = 2132083911;
        public static int basicSmallButton = 2132083912;
        public static int basicText = 2132083913;
        public static int basicTextForFilters = 2132083914;
        public static int bodyText = 2132083925;
        public static int bodyTextBold = 2132083926;
        public static int bodyTinyTextBold = 2132083928;
        public static int callOutCaveatText = 2132083929;
        public static int callOutText = 2132083930;
        public static int callOutTitle = 2132083931;
        public static int caveatText = 2132083932;
        public static int caveatTextBold = 2132083933;
        public static int customOverflowButtonStyle = 2132083940;
        public static int graySmallButton = 2132083949;
        public static int greenSmallButton = 2132083953;
        public static int inputFormLongTextFieldStyle = 2132083963;
        public static int inputFormTextFieldStyle = 2132083964;
        public static int listTextLabel = 2132083972;
        public static int listTextLabelNoPadding = 2132083973;
        public static int primarySmallButton = 2132083990;
        public static int primarySmallRoundButton = 2132083991;
        public static int secondarySmallRoundButton = 2132084010;
        public static int sfpSwitchText = 2132084015;
        public static int titleText = 2132084030;
        public static int vdpWidgetListTextLabel = 2132084052;

        private style() {
        }
    }
}
