package ca.zalbezo.editorial_reviews;

public final class R {

    private R() {
    }

    public static final class array {
        public static int editorial_reviews_tab_titles = 2130903049;

        private array() {
        }
    }

    public static final class color {
        public static int tab_layout_background = 2131100482;
        public static int tab_selected_layout_text = 2131100483;
        public static int tab_text_color = 2131100485;

        private color() {
        }
    }

    public static final class id {
        public static int composeView = 2131362057;
        public static int editorial_layout = 2131362210;
        public static int progressBar = 2131362819;
        public static int webView_editorial = 2131363441;

        private id() {
        }
    }

    public static final class layout {
        public static int editorial_reviews_fragment = 2131558476;

        private layout() {
        }
    }

    public static final class string {
        public static int advice_analytics = 2132017200;
        public static int advice_path = 2132017201;
        public static int zalbezo_tv_analytics = 2132017237;
        public static int zalbezo_tv_path = 2132017238;
        public static int awards_analytics = 2132017246;
        public static int awards_path = 2132017247;
        public static int cool_analytics = 2132017386;
        public static int cool_path = 2132017387;
        public static int editorial_review_toolbar_title = 2132017466;
        public static int home_analytics = 2132017696;
        public static int home_path = 2132017698;
        public static int news_analytics = 2132017998;
        public static int news_path = 2132017999;
        public static int review_path = 2132018233;
        public static int reviews_analytics = 2132018235;
        public static int title_advice = 2132018513;
        public static int title_zalbezo_tv = 2132018514;
        public static int title_awards = 2132018515;
        public static int title_cool = 2132018516;
        public static int title_home = 2132018517;
        public static int title_news = 2132018518;
        public static int title_reviews = 2132018519;
        public static int title_videos = 2132018520;
        public static int url_advice = 2132018600;
        public static int url_zalbezo_tv = 2132018601;
        public static int url_awards = 2132018602;
        public static int url_cool = 2132018603;
        public static int url_home = 2132018604;
        public static int url_news = 2132018605;
        public static int url_reviews = 2132018606;
        public static int url_videos = 2132018607;
        public static int videos_path = 2132018728;

        private string() {
        }
    }

    public static final class style {
        public static int EditorialTabLayout = 2132082999;
        public static int EditorialToolbar = 2132083000;
        public static int Toolbar_TitleText = 2132083529;

        private style() {
        }
    }
}
