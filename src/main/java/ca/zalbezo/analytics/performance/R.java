package ca.zalbezo.analytics.performance;

public final class R {

    private R() { }

}
