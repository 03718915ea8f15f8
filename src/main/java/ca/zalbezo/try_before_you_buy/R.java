package ca.zalbezo.try_before_you_buy;

public final class R {
  private R() {}

  public static final class dimen {
    private dimen() {}

    public static int design_bottom_navigation_active_text_size = 2131165326;

    public static int dimen_0dp = 2131165371;

    public static int dimen_16dp = 2131165372;

    public static int dimen_32dp = 2131165373;

    public static int dimen_4dp = 2131165374;

    public static int dimen_6dp = 2131165375;

    public static int tbyb_image_width_height = 2131166202;

    public static int tbyb_textview_size = 2131166204;
  }

  public static final class drawable {
    private drawable() {}

    public static int shape_new_icon_tbyb = 2131231480;

    public static int shape_tbyb_background = 2131231486;
  }

  public static final class id {
    private id() {}

    public static int bubble_overlay = 2131361968;

    public static int buy_online_btn = 2131361975;

    public static int comfort_own_home_textview = 2131362053;

    public static int fragment_placeholder = 2131362340;

    public static int free_and_fast_delivery_textview = 2131362342;

    public static int group_tbyb = 2131362396;

    public static int its_that_easy_textview = 2131362487;

    public static int love_it_keep_it_textview = 2131362550;

    public static int message_bubble_layout = 2131362617;

    public static int money_back_guarantee_textview = 2131362627;

    public static int reserve_it_description = 2131362853;

    public static int right_to_your_door_textview = 2131362864;

    public static int tbyb_inner_layout = 2131363118;

    public static int tbyb_vdp_section_root_view = 2131363119;

    public static int test_drive_textview = 2131363149;

    public static int try_before_you_buy_btn = 2131363238;

    public static int try_before_you_buy_text = 2131363239;

    public static int vehicle_details = 2131363385;

    public static int vehicle_details_textview = 2131363386;

    public static int vehicle_imageview = 2131363387;

    public static int webView = 2131363438;

    public static int welcome_message_textview = 2131363448;
  }

  public static final class layout {
    private layout() {}

    public static int activity_tbyb_fragment_placeholder = 2131558444;

    public static int fragment_tbyb_view = 2131558511;

    public static int view_tbyb_vehicle_details = 2131558738;

    public static int view_vdp_tbyb_widget = 2131558805;
  }

  public static final class string {
    private string() {}

    public static int buy_online_email_inquiry = 2132017298;

    public static int tbyb_url = 2132018480;

    public static int vdp_tbyb_button_text = 2132018696;

    public static int vdp_tbyb_day_money_back_guarantee = 2132018697;

    public static int vdp_tbyb_free_and_fast_delivery = 2132018698;

    public static int vdp_tbyb_from_the_comfort_of_your_own_home = 2132018699;

    public static int vdp_tbyb_if_you_love_it_keep_it = 2132018700;

    public static int vdp_tbyb_its_that_easy = 2132018701;

    public static int vdp_tbyb_new = 2132018702;

    public static int vdp_tbyb_reserve_it_description = 2132018703;

    public static int vdp_tbyb_right_to_your_door_by_tomorrow = 2132018704;

    public static int vdp_tbyb_test_drive = 2132018705;

    public static int welcome_message = 2132018759;
  }
}
