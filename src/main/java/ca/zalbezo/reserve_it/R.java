package ca.zalbezo.reserve_it;

public final class R {
  private R() {}

  public static final class color {
    public static int reserve_title_text_color=2131100437;
    public static int reserved_title_text_color=2131100438;

    private color() {}
  }

  public static final class dimen {
    public static int reserve_icon_height=2131166160;
    public static int reserve_icon_width=2131166161;

    private dimen() {}
  }

  public static final class drawable {
    public static int reserve_icon=2131231414;
    public static int reserved_icon=2131231415;

    private drawable() {}
  }

  public static final class id {
    public static int container=2131362075;
    public static int empty_recycler=2131362221;
    public static int llMainView=2131362536;
    public static int placeholder_body=2131362772;
    public static int placeholder_icon=2131362773;
    public static int placeholder_title=2131362774;
    public static int reserve_body=2131362851;
    public static int reserve_icon=2131362852;
    public static int reserveit_placeholder=2131362854;
    public static int reserveit_widget=2131362855;
    public static int vdp_reserve_it_widget_cta=2131363380;

    private id() {}
  }

  public static final class layout {
    public static int empty_fragment_recyclerview=2131558477;
    public static int view_vdp_reserveit_placeholder=2131558794;
    public static int view_vdp_reserveit_widget=2131558795;
    public static int view_vdp_reserveit_wrapper=2131558796;

    private layout() {}
  }

  public static final class string {
    public static int join_waiting_list=2132017775;
    public static int reserve_description=2132018217;
    public static int reserve_this_vehicle=2132018219;
    public static int reserve_vehicle_title=2132018220;

    /**  String format for creating the Reserve Online Web URL
     
     */
    public static int reserve_web_url=2132018221;

    public static int reserved_description=2132018222;
    public static int reserved_vehicle_title=2132018223;

    private string() {}
  }
}
