package ca.zalbezo.whatsnew;

/** R entries of the what's new modal (dividerView and titleTextView keep the ids other R classes give them). */
public final class R {
    private R() {}
    public static final class drawable {
        public static int wn_widget_p1 = 2131234304;
        public static int wn_widget_p2 = 2131234305;
        private drawable() {}
    }
    public static final class id {
        public static int btnClose = 2131365379;
        public static int btnContinue = 2131365380;
        public static int p1Caption = 2131365381;
        public static int p1Description = 2131365382;
        public static int p1Image = 2131365383;
        public static int p1Title = 2131365384;
        public static int p2Caption = 2131365385;
        public static int p2Description = 2131365386;
        public static int p2Image = 2131365387;
        public static int p2Title = 2131365388;
        public static int scroll_wn_container = 2131365389;
        public static int dividerView = 2131362184;
        public static int titleTextView = 2131363190;
        private id() {}
    }
    public static final class layout {
        public static int fragment_whats_new = 2131561985;
        private layout() {}
    }
    public static final class string {
        public static int wn_editorial_widgets_p1_title = 2132020737;
        public static int wn_editorial_widgets_p1_description = 2132020738;
        public static int wn_editorial_widgets_p2_title = 2132020739;
        public static int wn_editorial_widgets_p2_description = 2132020740;
        private string() {}
    }
}
