package ca.zalbezo.ads.services.ad_controller

/**
 * An app event sent by an ad creative: its name and info.
 */
data class AppEvent(val key: String, val value: String)
