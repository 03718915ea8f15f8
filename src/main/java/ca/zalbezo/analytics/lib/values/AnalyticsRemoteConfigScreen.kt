/*
 * Screen values for remote-config analytics: HOME, SRP, VDP or NOT_SPECIFIED.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsRemoteConfigScreen {
    HOME,
    SRP,
    VDP,
    NOT_SPECIFIED
}
