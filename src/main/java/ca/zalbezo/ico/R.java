package ca.zalbezo.ico;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int ico_icon_black = 2131236608;
    }

    public static final class string {
        public static int instant_cash_offer = 2132017740;
        public static int instant_cash_offer_generate_new_offer = 2132017747;
        public static int instant_cash_offer_get_an_instant_offer = 2132024335;
        public static int instant_cash_offer_ready_to_trade_in_description = 2132017755;
        public static int instant_cash_offer_vdp_dealer_offer_message = 2132017764;
        public static int instant_cash_offer_vdp_offer_message = 2132017765;
        public static int offer_expired_date = 2132018046;
        public static int offer_expires_date = 2132018047;
        public static int title = 2132018512;

        private string() {
        }
    }
}
