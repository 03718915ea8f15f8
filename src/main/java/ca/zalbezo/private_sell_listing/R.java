package ca.zalbezo.private_sell_listing;

public final class R {
  private R() {}

  public static final class color {
    public static int widget_description_text_color=2131100569;

    private color() {}
  }

  public static final class drawable {
    public static int ic_inovatec_widget_icon=2131231107;

    private drawable() {}
  }

  public static final class id {
    public static int empty_recycler=2131362221;
    public static int img_inovatec_logo=2131362439;
    public static int inovatec_main_wrapper=2131362462;
    public static int inovatec_widget=2131362463;
    public static int llMainView=2131362536;
    public static int txt_inovatec_description=2131363270;
    public static int vdp_inovatec_widget_cta=2131363371;

    private id() {}
  }

  public static final class layout {
    public static int empty_fragment_recyclerview=2131558477;
    public static int view_inovatec_widget=2131558688;
    public static int view_vdp_inovatec_wrapper=2131558778;

    private layout() {}
  }

  public static final class string {
    public static int content_desc_inovatec=2132017384;

    /**  Inovatec cta web base url  
     */
    public static int inovatec_base_url=2132017735;

    /**  Inovatec calculator CTA title 
     */
    public static int inovatec_cta_title=2132017736;

    /**  Inovatec web view title 
     */
    public static int inovatec_web_view_title=2132017737;

    /**  Inovatec calculator description on widget 
     */
    public static int inovatec_widget_description=2132017738;

    /**  Inovatec calculator title on widget 
     */
    public static int inovatec_widget_title=2132017739;

    private string() {}
  }
}
