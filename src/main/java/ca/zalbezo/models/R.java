package ca.zalbezo.models;

public final class R {
	private R() {
	}
}
