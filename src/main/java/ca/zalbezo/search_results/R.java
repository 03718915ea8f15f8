package ca.zalbezo.search_results;

public final class R {
  private R() {}
}
