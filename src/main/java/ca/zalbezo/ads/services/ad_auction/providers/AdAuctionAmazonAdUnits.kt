package ca.zalbezo.ads.services.ad_auction.providers

import ca.zalbezo.ads.services.ad_auction.utils.AdScreen
import ca.zalbezo.ads.services.ad_auction.utils.AdSize

/**
 * Resolves Amazon UUID ad unit identifiers from application slot context.
 */
object AdAuctionAmazonAdUnits {

    /**
     * Keys follow "<screen value>_<width>x<height>", e.g. "home_300x250"; a 9999x9999 key is the
     * interstitial slot.
     */
    private val adUnitIds = mapOf(
        // Home
        "home_300x250" to "95345bad-44fa-4eae-a528-1580314822c3",

        // Search results
        "SearchResults_9999x9999" to "1565dc50-411c-49c6-ba5f-125cb56c1fd6",
        "SearchResults_320x50" to "c174a27c-ff8e-4403-add9-8e1c058f0e8e",
        "SearchResults_300x50" to "424f4b8e-a313-4194-9863-85d8b7c8d11b",

        // Search filters
        "SearchFilters_320x50" to "b108d916-82de-45e4-bc5f-fc60f590f51b",
        "SearchFilters_300x50" to "262ab002-5e63-45dd-8702-35e3fc10dd8b",

        // Vehicle details
        "VehicleDetails_320x50" to "fc50c2ce-6d51-43db-afef-ae18d07ccabe",
        "VehicleDetails_300x50" to "5d3400e7-e3ee-4fcd-b830-2a851778ebc1",

        // Vehicle gallery
        "VehicleGallery_300x250" to "cb29f6b4-46a9-40bc-b092-897609b4dc3f",
    )

    /**
     * Returns the Amazon ad unit id for [adSize] and [adScreen].
     */
    fun resolve(adSize: AdSize, adScreen: AdScreen): String? {
        // Any screen and size pair not listed returns null, which excludes that slot from the
        // Amazon request.
        return adUnitIds["${adScreen.value}_${adSize.width}x${adSize.height}"]
    }
}
