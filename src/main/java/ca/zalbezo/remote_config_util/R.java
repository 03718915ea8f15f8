package ca.zalbezo.remote_config_util;

public final class R {
  private R() {}
}
