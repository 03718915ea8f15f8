package ca.zalbezo.chat_web_view;

public final class R {
    private R() {}

    public static final class id {
        public static int chat_web_view_fragment_container = 2131362016;

        private id() {}
    }

    public static final class layout {
        public static int activity_chat_web_view = 2131558433;

        private layout() {}
    }
}
