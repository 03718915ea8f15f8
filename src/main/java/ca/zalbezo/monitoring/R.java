package ca.zalbezo.monitoring;

public final class R {
	
	// prevent instantiation
	private R() {}
}
