/*
 * Clicks on a managed listing: tile, edit, delete or renew.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsManageListingsLocation {
    TILE_CLICK,
    EDIT_CLICK,
    DELETE_CLICK,
    RENEW_CLICK
}
