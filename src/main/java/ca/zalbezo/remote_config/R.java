package ca.zalbezo.remote_config;

public final class R {
  private R() {}

  public static final class integer {
    public static int download_interval_in_seconds=2131427339;

    private integer() {}
  }

  public static final class raw {
    public static int optimizely_config=2131951627;

    private raw() {}
  }

  public static final class string {
    public static int optimizely_key=2132018065;

    private string() {}
  }
}
