package ca.zalbezo.analytics.lib.values

// CTA action types on My Garage
enum class AnalyticsMyGarageCtaActionType {
    /**
     * Each constant names a call-to-action tapped on the My Garage screen.
     */
    Refresh,
    Login,
    StartShopping,
    ShareApp,
    CreateAd
}
