package ca.zalbezo.analytics.provider.comscore;

public final class R {

    private R() { }

}
