package ca.zalbezo.contactlesseducation;

public final class R {
  private R() {}

  public static final class drawable {
    public static int ic_book_an_appointment=2131236096;
    public static int ic_buy_online=2131236097;
    public static int ic_delivery=2131236098;
    public static int ic_home_test_drive=2131236099;
    public static int ic_inactive_book_an_appointment=2131236100;
    public static int ic_inactive_buy_online=2131236101;
    public static int ic_inactive_delivery=2131236102;
    public static int ic_inactive_home_test_drive=2131236103;
    public static int ic_inactive_online_reservation=2131236104;
    public static int ic_inactive_virtual_appraisal=2131236105;
    public static int ic_online_reservation=2131236106;
    public static int ic_virtual_appraisal=2131236107;

    private drawable() {}
  }

  public static final class id {
    public static int img_contactless_education_icon=2131367168;
    public static int img_cta_next_icon=2131367169;
    public static int layout_contactless_education_cta=2131367170;
    public static int rv_contactless_education=2131367171;
    public static int tv_contactless_education_cta_name=2131367172;
    public static int tv_contactless_education_description=2131367173;
    public static int tv_contactless_education_sub_title=2131367174;
    public static int tv_contactless_education_title=2131367175;

    private id() {}
  }

  public static final class layout {
    public static int fragment_contactless_education=2131563776;
    public static int item_contactless_education_section_title=2131563777;
    public static int item_contactless_education_service=2131563778;

    private layout() {}
  }

  public static final class string {
    public static int book_a_test_drive_now=2132022528;
    public static int book_an_appointment=2132022529;
    public static int build_my_deal=2132022530;
    public static int buy_online=2132017297;
    public static int buy_online_description=2132022531;
    public static int contactless_education_dialog_title=2132022532;
    public static int delivery=2132017427;
    public static int delivery_description=2132022533;
    public static int description_book_an_appointment=2132022534;
    public static int get_an_instant_cash_offer=2132022535;
    public static int home_test_drive=2132017699;
    public static int home_test_drive_description=2132022536;
    public static int inquire_now=2132022537;
    public static int online_reservation=2132018062;
    public static int online_reservation_description=2132022538;
    public static int reserver_this_vehicle=2132022539;
    public static int schedule_a_time=2132022540;
    public static int services_available_for_this_listing=2132022541;
    public static int services_not_available_for_this_listing=2132022542;
    public static int virtual_appraisal=2132022543;
    public static int virtual_appraisal_description=2132022544;

    private string() {}
  }
}
