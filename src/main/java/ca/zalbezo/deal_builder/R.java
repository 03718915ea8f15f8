package ca.zalbezo.deal_builder;

public final class R {
    private R() {}

    public static final class string {
        public static int deal_builder_dialog_title = 2132017402;
        public static int payment_calculator_body_sub_title_1 = 2132018082;
        public static int payment_calculator_body_sub_title_2 = 2132018083;
        public static int payment_calculator_body_sub_title_3 = 2132018084;
        public static int payment_calculator_body_title_1 = 2132018085;
        public static int payment_calculator_body_title_2 = 2132018086;
        public static int payment_calculator_body_title_3 = 2132018087;
        public static int payment_calculator_cta_text = 2132018089;
        public static int payment_calculator_sub_title = 2132018095;
        public static int payment_calculator_title = 2132018096;

        private string() {}
    }
}
