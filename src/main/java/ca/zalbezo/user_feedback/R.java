package ca.zalbezo.user_feedback;

public final class R {
    private R() {
    }

    public static final class string {
        public static int appId = 2132017224;
        public static int app_name = 2132017227;
        public static int feedback_form_id_english = 2132017609;
        public static int feedback_form_id_french = 2132017610;
        public static int feedback_form_status_error = 2132017611;
        public static int feedback_form_title = 2132017612;

        private string() {
        }
    }
}
