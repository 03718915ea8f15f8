package ca.zalbezo.location;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int navigation_forward = 2131231354;

        private drawable() {
        }
    }

    public static final class id {
        public static int imageForward = 2131362429;
        public static int locationListView = 2131362543;
        public static int locationText = 2131362544;
        public static int place_input = 2131362769;
        public static int place_input_wrapper = 2131362770;

        private id() {
        }
    }

    public static final class layout {
        public static int location_input = 2131558527;
        public static int view_locationlist_item = 2131558693;

        private layout() {
        }
    }

    public static final class string {
        public static int error_no_location = 2132017519;
        public static int error_no_location_provider = 2132017520;
        public static int invalid_location_or_postal_code = 2132017771;
        public static int location_setting = 2132017814;
        public static int location_title = 2132017815;
        public static int postal_code_prompt = 2132018125;

        private string() {
        }
    }
}
