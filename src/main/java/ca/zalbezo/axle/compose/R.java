package ca.zalbezo.axle.compose;

public final class R {
  private R() {}

  public static final class drawable {
    public static int compose_view_shadow=2131230907;

    public static int ic_bookmark_shadowed=0x7f080a00;


    private drawable() {}
  }

  public static final class string {
    public static int axle_text_field_character_count=2132017248;

    public static int edit=2132017461;

    public static int login_text=2132017824;

    public static int network_missing_view_body=2132017987;

    public static int network_missing_view_button_text=2132017988;

    public static int network_missing_view_title=2132017989;

    private string() {}
  }
}
