package ca.zalbezo.analytics.provider.apps_flyer;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static int appsflyer_key = 2132017230;
    }
}
