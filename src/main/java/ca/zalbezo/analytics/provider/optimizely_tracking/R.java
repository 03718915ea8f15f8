package ca.zalbezo.analytics.provider.optimizely_tracking;

public final class R {

    private R() { }

}
