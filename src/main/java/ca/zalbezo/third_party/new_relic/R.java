package ca.zalbezo.third_party.new_relic;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int nr_app_id = 2132018042;

    public static int nr_app_name_suffix = 2132018043;

    public static int nr_app_token = 2132018044;
  }
}
