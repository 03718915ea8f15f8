package ca.zalbezo.app_widgets;

public final class R {
  private R() {}

  public static final class attr {
    public static int appWidgetBackgroundColor=2130968640;

    public static int appWidgetTextColor=2130968641;

    private attr() {}
  }

  public static final class drawable {
    public static int ic_logo=2131231111;

    public static int large_widget_main_item_round_corner_with_gradient=2131231280;

    public static int large_widget_preview=2131231281;

    public static int medium_widget_item_round_corner_with_gradient=2131231311;

    public static int medium_widget_preview=2131231312;

    public static int small_widget_preview=2131231491;

    public static int small_widget_round_corner_with_gradient=2131231492;

    public static int widget_round_corner=2131231587;

    private drawable() {}
  }

  public static final class dimen {
    public static int date_text_size=2131165321;

    public static int empty_view_text_size=2131165496;

    public static int four_cell=2131165535;

    public static int full_width=2131165536;

    public static int image_corner_radius=2131165560;

    public static int image_height_large=2131165561;

    public static int large_widget_image_height=2131165568;

    public static int large_widget_image_width=2131165569;

    public static int small_widget_corner_radius=2131166168;

    public static int three_cell=2131166206;

    public static int title_space_from_left=2131166207;

    public static int title_text_size=2131166208;

    public static int two_cell=2131166217;

    public static int widget_corner_radius=2131166342;

    public static int widget_item_corner_radius=2131166343;

    public static int widget_margin=2131166344;

    private dimen() {}
  }

  public static final class id {
    public static int empty_view=2131362222;

    public static int img_small_widget=2131362444;

    public static int img_thumbnail_medium=2131362445;

    public static int img_trader_logo=2131362446;

    public static int img_vehicle_thumbnail_large=2131362449;

    public static int img_vehicle_thumbnail_large_main=2131362450;

    public static int large_widget_child=2131362504;

    public static int large_widget_list=2131362505;

    public static int medium_widget_list=2131362595;

    public static int txt_date_title_large=2131363258;

    public static int txt_vehicle_date_large_main=2131363289;

    public static int txt_vehicle_title=2131363291;

    public static int txt_vehicle_title_large=2131363292;

    public static int txt_vehicle_title_large_main=2131363293;

    public static int txt_vehicle_title_medium=2131363294;

    private id() {}
  }

  public static final class integer {
    public static int widget_update_interval=2131427423;

    private integer() {}
  }

  public static final class layout {
    public static int editorial_app_widget_large=2131558473;

    public static int editorial_app_widget_medium=2131558474;

    public static int editorial_app_widget_small=2131558475;

    public static int widget_item_view_large=2131558814;

    public static int widget_item_view_large_main=2131558815;

    public static int widget_item_view_medium=2131558816;

    private layout() {}
  }

  public static final class string {
    public static int appWidgetArticleLoadFail=2132017225;

    public static int editorial_widgets_base_url=2132017468;

    private string() {}
  }

  public static final class style {
    public static int ThemeOverlay_Marketplace_AppWidgetContainer=2132083430;

    public static int widgetDateText=2132084055;

    public static int widgetEmptyViewText=2132084056;

    public static int widgetTitleText=2132084057;

    private style() {}
  }

  public static final class styleable {
    public static int[] AppWidgetAttrs = { 2130968640, 2130968641 };

    public static int AppWidgetAttrs_appWidgetBackgroundColor = 0;

    public static int AppWidgetAttrs_appWidgetTextColor = 1;

    private styleable() {}
  }

  public static final class xml {
    public static int editorial_app_widget_info_large=2132213761;

    public static int editorial_app_widget_info_medium=2132213762;

    public static int editorial_app_widget_info_small=2132213763;

    private xml() {}
  }
}
