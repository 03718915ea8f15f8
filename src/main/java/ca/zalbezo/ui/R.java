package ca.zalbezo.ui;

public final class R {

  private R() {
  }

  public static final class anim {
    public static int ui_fade_out_and_slide_down = 0x7f010037;
    public static int ui_slide_down = 0x7f010038;
    public static int ui_slide_up = 0x7f010039;

    private anim() {
    }
  }

  public static final class array {
    public static int zalbezo_host = 0x7f030000;
    public static int time_date_picker = 0x7f030029;

    private array() {
    }
  }

  public static final class attr {
    public static int emptyMessage = 0x7f04019a;
    public static int form_title = 0x7f040204;
    public static int form_value = 0x7f040205;
    public static int invalidEmail = 0x7f040240;
    public static int match = 0x7f0402ef;
    public static int maxLength = 0x7f040320;
    public static int minError = 0x7f04032a;
    public static int minLength = 0x7f04032d;
    public static int mismatchError = 0x7f040331;
    public static int mode = 0x7f040338;
    public static int state_error = 0x7f040435;
    public static int uiDescription = 0x7f040501;
    public static int uiDescriptionTextColor = 0x7f040502;
    public static int uiDescriptionTextSize = 0x7f040503;
    public static int uiSwitchColor = 0x7f040508;
    public static int uiSwitchOn = 0x7f040509;
    public static int uiText = 0x7f04050a;
    public static int uiTextColor = 0x7f04050b;
    public static int uiTextSize = 0x7f04050c;
    public static int uiTitle = 0x7f04050e;
    public static int uiTitleTextColor = 0x7f04050f;
    public static int uiTitleTextSize = 0x7f040510;

    private attr() {
    }
  }

  public static final class color {
    public static int blue_fill_color = 0x7f060048;
    public static int blue_stroke_color = 0x7f06004b;
    public static int large_widget_date_text_color = 0x7f0600ec;
    public static int message_bubble_background_ripple = 0x7f0602ae;
    public static int reboot_text_color = 0x7f060304;
    public static int selector_vdp_blue_button_color = 0x7f06031f;
    public static int selector_vdp_green_button_color = 0x7f060320;
    public static int shadow_end_color = 0x7f060321;
    public static int tab_indicator_color = 0x7f060340;
    public static int tab_item_text_color_list = 0x7f060341;
    public static int tab_unselected_text_color = 0x7f060346;
    public static int tbyb_text_color = 0x7f060347;
    public static int ui_accent = 0x7f060363;
    public static int ui_actionbar_divider = 0x7f060364;
    public static int ui_button_background_positive = 0x7f060365;
    public static int ui_button_background_ripple = 0x7f060366;
    public static int ui_card_background = 0x7f060367;
    public static int ui_dialog_bgcolor = 0x7f060368;
    public static int ui_dialog_title_red = 0x7f060369;
    public static int ui_font_button_positive = 0x7f06036a;
    public static int ui_font_content = 0x7f06036b;
    public static int ui_font_description = 0x7f06036c;
    public static int ui_font_footnote = 0x7f06036d;
    public static int ui_font_heading = 0x7f06036e;
    public static int ui_font_input_error = 0x7f06036f;
    public static int ui_font_input_hint = 0x7f060370;
    public static int ui_font_input_text = 0x7f060371;
    public static int ui_fragment_statusbar_bg = 0x7f060372;
    public static int ui_fragment_x_black = 0x7f060373;
    public static int ui_input_background = 0x7f060374;
    public static int ui_input_error = 0x7f060375;
    public static int ui_input_focused_border = 0x7f060376;
    public static int ui_input_hint = 0x7f060377;
    public static int ui_link = 0x7f060378;
    public static int ui_snackbar_background = 0x7f060379;
    public static int vdp_lead_button_blue = 0x7f06037d;
    public static int vdp_lead_button_green = 0x7f06037e;
    public static int vdp_lead_button_green_ripple = 0x7f06037f;
    public static int vdp_lead_button_grey = 0x7f060380;
    public static int white_75_alpha = 0x7f060397;
    public static int widget_gradient_start_color = 0x7f06039a;

    private color() {
    }
  }

  public static final class dimen {
    public static int bubble_margin = 0x7f070068;
    public static int bubble_margin_bottom = 0x7f070069;
    public static int bubble_margin_end = 0x7f07006a;
    public static int button_corner_radius = 0x7f07006c;
    public static int contactless_text_side_margin = 0x7f070083;
    public static int dimen_common_10dp = 0x7f0700cb;
    public static int dimen_common_16dp = 0x7f0700cc;
    public static int dimen_common_20dp = 0x7f0700cd;
    public static int dimen_common_25dp = 0x7f0700ce;
    public static int dimen_common_2dp = 0x7f0700cf;
    public static int dimen_common_3dp = 0x7f0700d0;
    public static int dimen_common_40dp = 0x7f0700d1;
    public static int dimen_common_4dp = 0x7f0700d2;
    public static int dimen_common_5dp = 0x7f0700d3;
    public static int icon_touch_padding = 0x7f070177;
    public static int list_margin_normal = 0x7f070182;
    public static int match_constraints = 0x7f070254;
    public static int message_bubble_cta_radius = 0x7f0702c6;
    public static int message_bubble_cta_text_size = 0x7f0702c7;
    public static int message_bubble_height = 0x7f0702c8;
    public static int message_bubble_width = 0x7f0702c9;
    public static int message_cta_height = 0x7f0702ca;
    public static int message_cta_width = 0x7f0702cb;
    public static int reboot_font_size_01 = 0x7f0703a5;
    public static int reboot_font_size_02 = 0x7f0703a6;
    public static int reboot_font_size_03 = 0x7f0703a7;
    public static int reboot_font_size_04 = 0x7f0703a8;
    public static int reboot_font_size_05 = 0x7f0703a9;
    public static int reboot_space_01 = 0x7f0703aa;
    public static int reboot_space_02 = 0x7f0703ab;
    public static int reboot_space_03 = 0x7f0703ac;
    public static int reboot_space_03_half = 0x7f0703ad;
    public static int reboot_space_04 = 0x7f0703ae;
    public static int reboot_space_05 = 0x7f0703af;
    public static int reboot_space_06 = 0x7f0703b0;
    public static int reboot_space_07 = 0x7f0703b1;
    public static int refresh_font_dp_size_01 = 0x7f0703be;
    public static int refresh_font_dp_size_02 = 0x7f0703bf;
    public static int refresh_font_dp_size_03 = 0x7f0703c0;
    public static int refresh_font_dp_size_04 = 0x7f0703c1;
    public static int refresh_font_dp_size_05 = 0x7f0703c2;
    public static int refresh_font_size_01 = 0x7f0703c3;
    public static int refresh_font_size_02 = 0x7f0703c4;
    public static int refresh_font_size_03 = 0x7f0703c5;
    public static int refresh_font_size_04 = 0x7f0703c6;
    public static int refresh_font_size_05 = 0x7f0703c7;
    public static int refresh_space_02 = 0x7f0703c8;
    public static int refresh_space_03 = 0x7f0703c9;
    public static int refresh_space_03_half = 0x7f0703ca;
    public static int refresh_space_05 = 0x7f0703cb;
    public static int refresh_vdp_collapsible_item_height = 0x7f0703cc;
    public static int refresh_vdp_cta_height = 0x7f0703cd;
    public static int refresh_vdp_title_height = 0x7f0703ce;
    public static int refresh_vdp_toolbar_height = 0x7f0703cf;
    public static int srp_blue_button_divider_margin = 0x7f0703e0;
    public static int srp_cta_corner_radius = 0x7f0703e6;
    public static int tablayout_indicator_height = 0x7f0703f7;
    public static int tablayout_tab_text_size = 0x7f0703f8;
    public static int tbyb_docked_banner_height = 0x7f0703f9;
    public static int tbyb_message_view_end_margin = 0x7f0703fb;
    public static int text_field_text_size = 0x7f0703fd;
    public static int ui_actionbar_divider_height = 0x7f070455;
    public static int ui_actionbar_height = 0x7f070456;
    public static int ui_button_background_radius = 0x7f070457;
    public static int ui_button_height = 0x7f070458;
    public static int ui_card_corner_radius = 0x7f070459;
    public static int ui_card_elevation = 0x7f07045a;
    public static int ui_card_padding = 0x7f07045b;
    public static int ui_card_padding_top = 0x7f07045c;
    public static int ui_card_title_spacing = 0x7f07045d;
    public static int ui_component_horizontal_spacing = 0x7f07045e;
    public static int ui_component_horizontal_spacing_minus_icon_padding = 0x7f07045f;
    public static int ui_component_spacing = 0x7f070460;
    public static int ui_content_padding = 0x7f070461;
    public static int ui_font_button_positive = 0x7f070462;
    public static int ui_font_content = 0x7f070463;
    public static int ui_font_description = 0x7f070464;
    public static int ui_font_footnote = 0x7f070465;
    public static int ui_font_heading = 0x7f070466;
    public static int ui_font_input_error = 0x7f070467;
    public static int ui_font_input_label = 0x7f070468;
    public static int ui_font_input_text = 0x7f070469;
    public static int ui_heading_spacing = 0x7f07046a;
    public static int ui_input_background_radius = 0x7f07046b;
    public static int ui_input_focused_border_thickness = 0x7f07046c;
    public static int ui_input_padding = 0x7f07046d;
    public static int ui_input_spacing = 0x7f07046e;
    public static int ui_pill_spacing = 0x7f07046f;
    public static int ui_shadow_height = 0x7f070470;
    public static int ui_snackbar_bottom_margin = 0x7f070471;
    public static int ui_snackbar_radius = 0x7f070472;
    public static int ui_toolbar_elevation = 0x7f070473;
    public static int vdp_bottom_offset_height = 0x7f070476;
    public static int vdp_lead_button_height = 0x7f070481;
    public static int verticle_line_height = 0x7f070485;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int bubble_chat = 0x7f080097;
    public static int bubble_chat_close = 0x7f080098;
    public static int button_blue_border_round_corner_background = 0x7f080099;
    public static int button_blue_round_corner_background = 0x7f08009a;
    public static int button_blue_round_corner_selector = 0x7f08009b;
    public static int ic_arrow_back_white_24dp = 0x7f08012a;
    public static int ic_baseline_send_24 = 0x7f080135;
    public static int message_bubble_button_background = 0x7f080252;
    public static int selector_blue_border_round_corner_white_body_rectangle = 0x7f0802c3;
    public static int selector_vdp_round_blue_button = 0x7f0802de;
    public static int selector_vdp_round_green_button = 0x7f0802df;
    public static int shadow = 0x7f0802e4;
    public static int ui_black_button_back = 0x7f080340;
    public static int ui_black_button_close = 0x7f080341;
    public static int ui_button_background_positive_with_effect = 0x7f080342;
    public static int ui_snackbar_background = 0x7f080343;
    public static int ui_white_button_close = 0x7f080345;
    public static int vdp_blue_lead_button_background = 0x7f080348;
    public static int vdp_green_lead_button_background = 0x7f08034c;

    private drawable() {
    }
  }

  public static final class id {
    public static int cookie_banner_body_text = 0x7f0a0b00;
    public static int cookie_banner_close_button = 0x7f0a0b01;
    public static int cookie_banner_header_text = 0x7f0a0b02;
    public static int CustomDatePicker = 0x7f0a0005;
    public static int DateTimePicker = 0x7f0a0006;
    public static int OnKeyPress = 0x7f0a000d;
    public static int OnUnFocus = 0x7f0a000e;
    public static int OnValidate = 0x7f0a000f;
    public static int TimeOfDayPicker = 0x7f0a0018;
    public static int actions_container = 0x7f0a0059;
    public static int alert_container = 0x7f0a0071;
    public static int call_button = 0x7f0a00c9;
    public static int chat_button = 0x7f0a00df;
    public static int close_btn = 0x7f0a00ff;
    public static int cta_login_btn = 0x7f0a0132;
    public static int cta_signup_btn = 0x7f0a0136;
    public static int email_button = 0x7f0a01a7;
    public static int form_label = 0x7f0a021e;
    public static int form_value = 0x7f0a0220;
    public static int indicator_text = 0x7f0a029c;
    public static int layout_web_view = 0x7f0a02cf;
    public static int message_bubble_imageview = 0x7f0a0338;
    public static int modal_body_textview = 0x7f0a0340;
    public static int modal_image_view = 0x7f0a0341;
    public static int modal_title_textview = 0x7f0a0342;
    public static int parent_not_logged_in_modal = 0x7f0a03c0;
    public static int progressbar = 0x7f0a040c;
    public static int switchPriceAlert = 0x7f0a0516;
    public static int switchPushAlert = 0x7f0a0517;
    public static int toolbar = 0x7f0a0587;
    public static int ui_bottom_dialog_fragment_line = 0x7f0a05fd;
    public static int ui_input_edittext = 0x7f0a05fe;
    public static int ui_switch_view_description = 0x7f0a05ff;
    public static int ui_switch_view_switch = 0x7f0a0600;
    public static int ui_switch_view_title = 0x7f0a0601;
    public static int webViewUrlTextView = 0x7f0a0670;
    public static int web_view_fragment_root = 0x7f0a0673;
    public static int webview = 0x7f0a0675;
    public static int webview_full_screen_dialog = 0x7f0a0676;
    public static int webview_progressbar = 0x7f0a0677;

    private id() {
    }
  }

  public static final class layout {
    public static int view_cookie_banner = 0x7f0d0b00;
    public static int fragment_trader_web_view = 0x7f0d0074;
    public static int fragment_you_are_not_logged_in = 0x7f0d0078;
    public static int ui_alert_view = 0x7f0d00f3;
    public static int ui_dialog_fullscreen = 0x7f0d00f4;
    public static int ui_input_edittext = 0x7f0d00f5;
    public static int ui_message_bubble = 0x7f0d00f6;
    public static int ui_switch_view = 0x7f0d00f7;
    public static int view_form_label_value = 0x7f0d0114;
    public static int view_tab_text = 0x7f0d0151;
    public static int view_webview_dialog = 0x7f0d0198;
    public static int widget_date_custom_time_picker = 0x7f0d019c;

    private layout() {
    }
  }

  public static final class string {
    public static int add_photo = 0x7f14002b;
    public static int buy_online_email_inquiry = 0x7f140092;
    public static int call = 0x7f1400a0;
    public static int chat = 0x7f1400bd;
    public static int chat_bubble_image_view = 0x7f1400be;
    public static int email = 0x7f14013e;
    public static int email_required = 0x7f140143;
    public static int error_network_please_try_again = 0x7f14016e;
    public static int lead_form_required_error_message = 0x7f14027b;
    public static int logged_in_modal_login_btn_text = 0x7f140298;
    public static int logged_in_modal_price_alert_body = 0x7f140299;
    public static int logged_in_modal_price_alert_title = 0x7f14029a;
    public static int logged_in_modal_save_search_body = 0x7f14029b;
    public static int logged_in_modal_save_search_title = 0x7f14029c;
    public static int logged_in_modal_signup_btn_text = 0x7f14029d;
    public static int logged_in_modal_vehicle_save_body = 0x7f14029e;
    public static int logged_in_modal_vehicle_save_title = 0x7f14029f;
    public static int name_required = 0x7f14033b;
    public static int phone_dialer_unavailable = 0x7f1403c1;
    public static int ui_date_picker_time_afternoon = 0x7f140592;
    public static int ui_date_picker_time_any_time = 0x7f140593;
    public static int ui_date_picker_time_evening = 0x7f140594;
    public static int ui_date_picker_time_morning = 0x7f140595;
    public static int ui_input_ForeignId_invalid = 0x7f140596;
    public static int ui_input_email_empty = 0x7f140597;
    public static int ui_input_email_hint = 0x7f140598;
    public static int ui_input_email_invalid = 0x7f140599;
    public static int ui_input_phone_invalid = 0x7f14059a;
    public static int ui_input_send = 0x7f14059b;
    public static int ui_input_sourceId_invalid = 0x7f14059c;

    private string() {
    }
  }

  public static final class style {
    public static int ATMaterialToolbarTheme = 0x7f150002;
    public static int AlertDialogTheme = 0x7f150005;
    public static int DialogSlideAnimation = 0x7f150134;
    public static int DropDownContainer = 0x7f150136;
    public static int MessageBubbleCtaText = 0x7f150191;
    public static int NegativeButtonStyle = 0x7f150192;
    public static int PositiveButtonStyle = 0x7f1501a1;
    public static int SlideAnimation = 0x7f1501e2;
    public static int SlideInThemeNoAppBar = 0x7f1501e3;
    public static int SpinnerTextView = 0x7f1501e5;
    public static int SpinnerTheme = 0x7f1501e6;
    public static int SpinnerTheme_PaymentCalculator = 0x7f1501e7;
    public static int TabLayoutTabWidget = 0x7f1501e9;
    public static int TranslucentWindowAppTheme = 0x7f15034a;
    public static int bodyParagraphTextAppearance = 0x7f1504d4;
    public static int inputFormLabelText = 0x7f1504f9;
    public static int inputFormLabelTextStrong = 0x7f1504fa;
    public static int tbybNewLabel = 0x7f15053a;
    public static int tbybStyle = 0x7f15053b;
    public static int ui_dialog_animation = 0x7f15053f;
    public static int ui_dialog_animation_no_slide_up = 0x7f150540;
    public static int ui_dialog_fullscreen = 0x7f150541;
    public static int ui_paragraph = 0x7f150542;
    public static int ui_switch_input = 0x7f150543;
    public static int ui_switchview = 0x7f150544;
    public static int ui_text_input_currency_appearance = 0x7f150545;
    public static int ui_text_input_hint = 0x7f150546;
    public static int ui_text_input_layout_appearance = 0x7f150547;
    public static int ui_text_input_outlined = 0x7f150548;
    public static int ui_text_input_outlined_error_text_appearance = 0x7f150549;
    public static int vdpLeadCtaText = 0x7f15054e;

    private style() {
    }
  }

  public static final class styleable {
    public static int EmailInputView_invalidEmail = 0;
    public static int ErrorState_state_error = 0;
    public static int FormTitleValueView_form_title = 0;
    public static int FormTitleValueView_form_value = 1;
    public static int InputView_android_enabled = 0;
    public static int InputView_android_inputType = 1;
    public static int InputView_emptyMessage = 2;
    public static int InputView_match = 3;
    public static int InputView_maxLength = 4;
    public static int InputView_minError = 5;
    public static int InputView_minLength = 6;
    public static int InputView_mismatchError = 7;
    public static int InputView_mode = 8;
    public static int InputView_uiText = 9;
    public static int InputView_uiTextColor = 10;
    public static int InputView_uiTextSize = 11;
    public static int SwitchView_uiDescription = 0;
    public static int SwitchView_uiDescriptionTextColor = 1;
    public static int SwitchView_uiDescriptionTextSize = 2;
    public static int SwitchView_uiSwitchColor = 3;
    public static int SwitchView_uiSwitchOn = 4;
    public static int SwitchView_uiTitle = 5;
    public static int SwitchView_uiTitleTextColor = 6;
    public static int SwitchView_uiTitleTextSize = 7;
    public static int SwitchWithLabelView_uiDescription = 0;
    public static int SwitchWithLabelView_uiDescriptionTextColor = 1;
    public static int SwitchWithLabelView_uiDescriptionTextSize = 2;
    public static int SwitchWithLabelView_uiSwitchColor = 3;
    public static int SwitchWithLabelView_uiSwitchOn = 4;
    public static int SwitchWithLabelView_uiTitle = 5;
    public static int SwitchWithLabelView_uiTitleTextColor = 6;
    public static int SwitchWithLabelView_uiTitleTextSize = 7;
    public static int[] EmailInputView = new int[]{
            0x7f040240
    };
    public static int[] ErrorState = new int[]{
            0x7f040435
    };
    public static int[] FormTitleValueView = new int[]{
            0x7f040204,
            0x7f040205
    };
    public static int[] InputView = new int[]{
            0x0101000e,
            0x01010220,
            0x7f04019a,
            0x7f0402ef,
            0x7f040320,
            0x7f04032a,
            0x7f04032d,
            0x7f040331,
            0x7f040338,
            0x7f04050a,
            0x7f04050b,
            0x7f04050c
    };
    public static int[] SwitchView = new int[]{
            0x7f040501,
            0x7f040502,
            0x7f040503,
            0x7f040508,
            0x7f040509,
            0x7f04050e,
            0x7f04050f,
            0x7f040510
    };
    public static int[] SwitchWithLabelView = new int[]{
            0x7f040501,
            0x7f040502,
            0x7f040503,
            0x7f040508,
            0x7f040509,
            0x7f04050e,
            0x7f04050f,
            0x7f040510
    };

    private styleable() {
    }
  }
}
