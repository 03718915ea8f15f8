package ca.zalbezo.common;

public final class R {
    private R() {}

    public static final class string {
        public static int action_undo = 2132017189;
        public static int error_generic = 2132017504;
        public static int error_generic_short = 2132017506;
        public static int error_no_network = 2132017523;
        public static int form_privacy_policy = 2132017656;
        public static int form_send_message = 2132017657;
        public static int form_success_message = 2132017658;
        public static int form_terms_and_conditions = 2132017659;
        public static int form_terms_of_use = 2132017660;
        public static int no_auth_body = 2132018002;
        public static int no_auth_title = 2132018008;
        public static int try_again = 2132018533;

        private string() {}
    }
}
