/*
 * Pairs each upsell kind with a string held in value. Several of these strings differ from the
 * constant names, so lookups must compare value, not name.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

enum class UpsellType constructor(val value: String) {
    MobileHighlightListingTreatment3("MobileHighlightListingTreatment3"),

    /**
     * The string spells it "MarketPlaceVideo" with a capital P, unlike the constant.
     */
    MarketplaceVideo("MarketPlaceVideo"),

    MobileBoost("MobileBoost"),

    HighlightListing("HighlightListing"),

    /**
     * The string is longer than the constant name, so TopAd.name never equals it.
     */
    TopAd("TopAdPriorityPlacement"),

    PriorityListing("PriorityListing"),

    ProvincialPriorityListing("ProvincialPriorityListing"),

    ProvincialPriorityListingPlus("ProvincialPriorityListingPlus"),

    ProvincialPriorityListingPlusNational("ProvincialPriorityListingPlusNational"),

    TopSpot("TopSpot"),

    CrossPlatformPriorityListing("CrossPlatformPriorityListing"),

    SwipePro("SwipePro"),

    DigitalRetail("DigitalRetail"),

    HomeDelivery("HomeDelivery"),

    HomeTestDrive("HomeTestDrive"),

    DealerAppointment("DealerAppointment"),

    TryBeforeYouBuy("DROnlineSellerPlusTBYB"),

    MoneyBackGuarantee("DROnlineSellerPlusMBG")

}
