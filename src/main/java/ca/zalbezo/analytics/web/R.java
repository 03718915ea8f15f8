package ca.zalbezo.analytics.web;

public final class R {

    private R() { }

}
