package ca.zalbezo.motocommerce;

public final class R {
  private R() {}

  public static final class id {
    public static int btn_motocommerce_get_started=2131367176;
    public static int layout_moto_commerce_cta=2131367177;
    public static int tv_moto_commerce_how_it_works=2131367178;
    public static int tv_motocommerce_invisible_how_it_works=2131367179;

    private id() {}
  }

  public static final class layout {
    public static int fragment_moto_commerce_education=2131563779;
    public static int view_moto_commerce_widget=2131563780;

    private layout() {}
  }

  public static final class string {
    public static int moto_dialog_title=2132022545;

    private string() {}
  }
}
