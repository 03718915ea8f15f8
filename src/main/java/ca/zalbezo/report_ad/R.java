package ca.zalbezo.report_ad;

public final class R {
  private R() {}

  public static final class string {
    public static int reason_required=2132018182;

    public static int report_ad=2132018195;

    /**  Error message for when a ad report fail 
     */
    public static int report_ad_error=2132018197;

    /**  Report ad reason 
     */
    public static int report_ad_reason_duplicate_ad=2132018198;

    /**  Report ad reason  
     */
    public static int report_ad_reason_fraudulent_seller_scam=2132018199;

    /**  Report ad reason  
     */
    public static int report_ad_reason_not_as_described=2132018200;

    /**  Report ad reason  
     */
    public static int report_ad_reason_seller_is_unresponsive=2132018201;

    /**  Submission has been successfully received. 
     */
    public static int submission_successful=2132018443;

    /**  Submission was unsuccessful 
     */
    public static int unsuccessful_submission=2132018594;

    private string() {}
  }
}
