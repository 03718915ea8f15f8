package ca.zalbezo.search_filters;

public final class R {
  private R() {}
}
