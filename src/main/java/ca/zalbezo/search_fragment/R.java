package ca.zalbezo.search_fragment;

public final class R {
  private R() {}

  public static final class array {
    public static int body_type=2130903041;
    public static int condition=2130903044;
    public static int doors=2130903047;
    public static int drive_train=2130903048;
    public static int engine=2130903051;
    public static int engine_size=2130903052;
    public static int seating_capacity=2130903074;
    public static int sleeps=2130903076;
    public static int slide_outs=2130903077;
    public static int weight=2130903090;
    public static int wheelbase=2130903091;

    private array() {}
  }

  public static final class dimen {
    public static int contact_less_badges_left_margin=2131165314;
    public static int dimen_drop_down_icon_height=2131165417;
    public static int dimen_drop_down_icon_width=2131165418;
    public static int divider_height=2131165492;
    public static int margin_02=2131165778;
    public static int margin_03=2131165779;

    private dimen() {}
  }

  public static final class drawable {
    public static int clear_button=2131230884;
    public static int ico_dropdown_home=2131231263;
    public static int menu_down=2131231313;

    private drawable() {}
  }

  public static final class id {
    public static int bottom_divider=2131361949;
    public static int btn_location=2131361966;
    public static int carproof_label=2131362001;
    public static int carproof_logo=2131362002;
    public static int check_box_new=2131362024;
    public static int check_box_used=2131362025;
    public static int form_input_label=2131362332;
    public static int form_input_value=2131362333;
    public static int icon_menu_down=2131362423;
    public static int input_keywords=2131362464;
    public static int key_word_area_search=2131362493;
    public static int keywords_label_search=2131362495;
    public static int layout_toggles=2131362509;
    public static int location_search_fake=2131362546;
    public static int monthly_payment_toggle=2131362634;
    public static int progress_bar_location=2131362821;
    public static int range_text_filter=2131362835;
    public static int rl_location=2131362869;
    public static int search_button_container=2131362901;
    public static int search_buttons_view=2131362902;
    public static int search_criteria_by_payment=2131362904;
    public static int search_criteria_carproof=2131362905;
    public static int search_criteria_cash_down=2131362906;
    public static int search_criteria_max_payment=2131362909;
    public static int search_criteria_min_payment=2131362910;
    public static int search_criteria_payment_frequency=2131362912;
    public static int search_criteria_payment_term=2131362913;
    public static int search_criteria_progress=2131362914;
    public static int search_criteria_trade_in=2131362916;
    public static int search_filter_Label=2131362919;
    public static int search_filter_body_type=2131362920;
    public static int search_filter_carfax=2131362921;
    public static int search_filter_category=2131362922;
    public static int search_filter_contact_less=2131362923;
    public static int search_filter_distance=2131362924;
    public static int search_filter_doors=2131362925;
    public static int search_filter_drive_train=2131362926;
    public static int search_filter_engine=2131362927;
    public static int search_filter_engine_size=2131362928;
    public static int search_filter_ext_color=2131362929;
    public static int search_filter_fuel=2131362930;
    public static int search_filter_horse_power=2131362931;
    public static int search_filter_hours=2131362932;
    public static int search_filter_length=2131362933;
    public static int search_filter_location=2131362934;
    public static int search_filter_make=2131362935;
    public static int search_filter_mileage=2131362936;
    public static int search_filter_model=2131362937;
    public static int search_filter_name=2131362938;
    public static int search_filter_price_range=2131362939;
    public static int search_filter_root_view=2131362940;
    public static int search_filter_root_view_linear=2131362941;
    public static int search_filter_seating_capacity=2131362942;
    public static int search_filter_seller=2131362943;
    public static int search_filter_sleeps=2131362944;
    public static int search_filter_slide_outs=2131362945;
    public static int search_filter_sub_type=2131362946;
    public static int search_filter_transmission=2131362947;
    public static int search_filter_trim=2131362948;
    public static int search_filter_type=2131362949;
    public static int search_filter_value=2131362950;
    public static int search_filter_weight=2131362951;
    public static int search_filter_wheelbase=2131362952;
    public static int search_filter_year_range=2131362953;
    public static int toggle_carproof=2131363197;
    public static int toggle_contact_less_service=2131363198;
    public static int toggle_home_delivery=2131363199;
    public static int toggle_payment_calculator=2131363200;
    public static int toggle_reserve_online=2131363201;
    public static int toggle_show_ads_with_photos_only=2131363202;
    public static int toggle_trade_in_online=2131363204;
    public static int toggle_with_price=2131363205;
    public static int top_divider=2131363218;
    public static int txt_clear=2131363256;
    public static int txt_distance_Label=2131363262;
    public static int txt_filter_value=2131363263;
    public static int txt_selected_number=2131363280;
    public static int txt_title=2131363282;
    public static int vehicle_status_text=2131363389;
    public static int view_contactless_divider=2131363404;
    public static int view_contactless_divider_expanded=2131363405;
    public static int view_length_from=2131363409;
    public static int view_length_to=2131363410;
    public static int view_location=2131363411;
    public static int view_payment_calculator_divider=2131363422;
    public static int view_search_banner_ad=2131363425;
    public static int view_vehicle_status=2131363434;

    private id() {}
  }

  public static final class layout {
    public static int fragment_search=2131558508;
    public static int search_divider=2131558622;
    public static int search_widget_drop_down=2131558623;
    public static int view_carproof_toggle_filter=2131558659;
    public static int view_contact_less_service=2131558663;
    public static int view_custom_title=2131558666;
    public static int view_location_distance_filter=2131558692;
    public static int view_new_used_check_filter=2131558699;
    public static int view_range_values=2131558714;
    public static int view_search_by_payment_filter=2131558721;
    public static int view_search_filter=2131558722;
    public static int view_search_filter_input=2131558723;
    public static int view_title=2131558742;

    private layout() {}
  }

  public static final class string {
    public static int action_settings=2132017188;
    public static int ads_with_photos=2132017196;
    public static int body_type=2132017262;
    public static int body_type_convertible=2132017263;
    public static int body_type_coupe=2132017264;
    public static int body_type_hatchback=2132017265;
    public static int body_type_minivan=2132017266;
    public static int body_type_other=2132017267;
    public static int body_type_sedan=2132017268;
    public static int body_type_suv=2132017269;
    public static int body_type_truck=2132017270;
    public static int body_type_wagon=2132017271;
    public static int category=2132017333;
    public static int condition_damaged=2132017373;
    public static int condition_new=2132017374;
    public static int condition_pre_owned=2132017375;
    public static int condition_used=2132017376;
    public static int distance=2132017446;
    public static int doors=2132017456;
    public static int drive_train=2132017458;
    public static int engine=2132017484;
    public static int engine_size=2132017485;
    public static int ext_color=2132017589;
    public static int filter_numbers=2132017614;
    public static int fuel_type=2132017667;
    public static int horse_power=2132017700;
    public static int keywords=2132017776;
    public static int keywords_hint=2132017777;
    public static int kilometres=2132017778;
    public static int length=2132017792;
    public static int monthly_payment=2132017895;
    public static int price=2132018136;
    public static int range=2132018173;
    public static int remote_services=2132018188;
    public static int remote_services_at_home_service=2132018189;
    public static int seating_capacity=2132018274;
    public static int seller_type=2132018306;

    /**  Private 
     */
    public static int seller_type_private=2132018308;

    public static int sleeps=2132018361;
    public static int slide_outs=2132018362;
    public static int subtype=2132018451;
    public static int tradein=2132018528;
    public static int type=2132018535;
    public static int vehicle_status=2132018725;
    public static int weight=2132018757;
    public static int wheelbase=2132018763;
    public static int with=2132018764;

    private string() {}
  }

  public static final class style {
    public static int AppCompatAlertDialogStyle=2132082700;
    public static int rangeTo=2132083996;
    public static int whiteCheckBox=2132084053;
    public static int whiteSwitch=2132084054;

    private style() {}
  }
}
