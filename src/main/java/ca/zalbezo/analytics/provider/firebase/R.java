package ca.zalbezo.analytics.provider.firebase;

public final class R {

    private R() { }

}
