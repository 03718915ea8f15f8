package ca.zalbezo.analytics.provider.appsflyer.values

/**
 * Event names used by the app.
 */
internal enum class EventNameValues(val value: String) {
    /**
     * These strings are the event names sent to AppsFlyer; renaming them changes reported data.
     */
    HOME_IMPRESSION("home_impression"),
    SFP_IMPRESSION("sfp_impression"),
    SRP_IMPRESSION("srp_impression"),
    VDP_IMPRESSION("vdp_impression")
}
