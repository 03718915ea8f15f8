package ca.zalbezo.deep_link;

public final class R {
    private R() {}
}
