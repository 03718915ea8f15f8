/*
 * AppsFlyer event names for each screen-view event, with value holding the exact string logged.
 */
package ca.zalbezo.analytics.provider.apps_flyer.values

enum class EventNameValues(val value: String) {
    HOME_IMPRESSION("home_impression"),
    SFP_IMPRESSION("sfp_impression"),
    SRP_IMPRESSION("srp_impression"),
    VDP_IMPRESSION("vdp_impression")
}
