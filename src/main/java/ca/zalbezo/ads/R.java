package ca.zalbezo.ads;

public final class R {
  private R() {}

  public static final class string {
    public static int prebid_auction_endpoint=0x7f1403d2;

    private string() {}
  }
}
