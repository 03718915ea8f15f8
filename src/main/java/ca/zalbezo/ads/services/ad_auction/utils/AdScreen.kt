/*
 * Lists the screens where ads are shown, each with the string used as a monitoring property.
 */
package ca.zalbezo.ads.services.ad_auction.utils

enum class AdScreen(val value: String) {
    Home("Home"),
    VehicleDetails("VehicleDetails"),
    SearchResults("SearchResults"),
    SearchFilters("SearchFilters"),
    DealerPage("DealerPage"),
    Unknown("Unknown"),
}
