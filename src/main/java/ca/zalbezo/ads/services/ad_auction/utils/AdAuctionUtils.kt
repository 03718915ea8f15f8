/*
 * Maps Google ad sizes onto the local AdSize enum, and reports auction resolving failures to
 * monitoring unless the request matches a known unresolvable case.
 */
package ca.zalbezo.ads.services.ad_auction.utils

import ca.zalbezo.monitoring.Monitoring

/**
 * Matches each size by its WxH string. Sizes not listed are dropped, so the result can be shorter
 * than the input or empty, while input order and duplicates are kept.
 */
internal fun List<GoogleAdSize>.convertAdSizes(): List<AdSize> {
    val result = mutableListOf<AdSize>()
    for (adSize in this) {
        when ("${adSize.width}x${adSize.height}") {
            "300x250" -> result.add(AdSize.MediumRectangle)
            "320x50" -> result.add(AdSize.MobileLeaderboard)
            "9999x9999" -> result.add(AdSize.Interstitial)
            "300x50" -> result.add(AdSize.MobileBanner)
        }
    }
    return result
}

internal fun logResolvingException(bidRequestType: BidRequestType, context: AdAuctionContext) {
    val isPrebid = bidRequestType == BidRequestType.Prebid
    val isAmazon = bidRequestType == BidRequestType.Amazon
    val adSizesEmpty = context.adSizes.isEmpty()

    // Only the first configured size is compared here, whereas the 320x51 and 320x240 checks below
    // scan every size.
    val isPrebidInterstitialAd = isPrebid && AdSize.Interstitial.isSame(context.adSizes.firstOrNull())
    val isPrebidLeaderboardAd = isPrebid && context.adScreen == AdScreen.Home
    val isPrebidMediumRectangleAd = isAmazon && AdSize.MediumRectangle.isSame(context.adSizes.firstOrNull())

    val isPrebidMobileBannerAd = isPrebid && AdSize.MobileBanner.isSame(context.adSizes.firstOrNull())

    // Dealer page requests are skipped whatever the bid request type.
    val isPrebidDealerPageAd = context.adScreen == AdScreen.DealerPage

    val is320x51Ad = context.adSizes.any { it.width == 320 && it.height == 51 }

    val is320x240Ad = context.adSizes.any { it.width == 320 && it.height == 240 }

    // If this is one of the ad sizes already identified as not being resolvable, don't log
    val isKnownBugException = adSizesEmpty ||
            isPrebidInterstitialAd ||
            isPrebidLeaderboardAd ||
            isPrebidMediumRectangleAd ||
            isPrebidMobileBannerAd ||
            isPrebidDealerPageAd ||
            is320x51Ad ||
            is320x240Ad

    // Example: Prebid on SearchResults with [320x50] matches no case, so it is recorded with
    // adSizes "[320x50]" and adScreen "SearchResults".
    if (!isKnownBugException) {
        val properties = mapOf(
            "bidRequestType" to bidRequestType.name,
            "adSizes" to context.adSizes.toStringPretty(),
            "adScreen" to context.adScreen.value
        )
        Monitoring.recordException(
            "AdAuctionResolvingException",
            properties
        )
    }
}
