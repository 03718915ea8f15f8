package ca.zalbezo.reserve_it_view_model;

public final class R {
  private R() {}
}
