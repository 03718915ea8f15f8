package ca.zalbezo.analytics.provider.log;

public final class R {

    private R() { }

}
