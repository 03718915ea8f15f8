/*
 * Names the four actions that can be taken on a managed ad.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsManageAdsLocation {
    TILE_CLICK,
    EDIT_CLICK,
    DELETE_CLICK,
    RENEW_CLICK
}
