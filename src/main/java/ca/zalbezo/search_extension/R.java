package ca.zalbezo.search_extension;

public final class R {
  private R() {}

  public static final class string {
    public static int advanced_search_extension=2132017198;
    public static int get_your_offer_now=2132017678;
    public static int more_search_filters=2132017898;
    public static int need_more_filters=2132017986;
    public static int search=2132018260;
    public static int selling_your_car=2132018309;

    private string() {}
  }
}
