package ca.zalbezo.ads.services.ad_auction.bid_request

import ca.zalbezo.ads.services.ad_auction.providers.AdAuctionAmazonAdUnits
import ca.zalbezo.ads.services.ad_auction.utils.AdAuctionContext
import ca.zalbezo.ads.services.ad_auction.utils.AdSize
import ca.zalbezo.ads.services.ad_auction.utils.BidRequestType
import ca.zalbezo.ads.services.ad_auction.utils.convertAdSizes
import ca.zalbezo.ads.services.ad_auction.utils.logResolvingException
import ca.zalbezo.utils.CrashlyticsHelper
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize

/**
 * Default [BidRequest] implementation backed by Amazon DTB (TAM).
 */
val amazonBidRequest = object : BidRequest {
    override fun execute(
        context: AdAuctionContext,
        onResult: (Map<String, List<String>>) -> Unit
    ) {
        loadAmazonBids(context, onResult)
    }
}

/**
 * Fetches TAM bids and maps Amazon's default custom params to a key-value map
 * used by ad request targeting.
 */
private fun loadAmazonBids(
    context: AdAuctionContext,
    onResult: (Map<String, List<String>>) -> Unit
) {
    // Slots with no Amazon ad unit for this screen, or whose DTB size could not be built, are
    // dropped, so the request covers only resolvable sizes.
    val dtbSizes = buildDtbSizes(context)
    // With nothing to request, the caller still gets an empty map so the ad load is never left
    // waiting on a callback.
    if (dtbSizes.isEmpty()) {
        logResolvingException(BidRequestType.Amazon, context)
        onResult(mutableMapOf())
        return
    }

    val dtbAdRequest = DTBAdRequest()
    dtbAdRequest.setSizes(*dtbSizes)
    dtbAdRequest.loadAd(object : DTBAdCallback {
        override fun onFailure(dtbAdError: AdError) {
            // A bid failure is reported as empty targeting rather than an error, so the ad still
            // renders without Amazon demand.
            onResult(mutableMapOf())
        }

        override fun onSuccess(dtbAdResponse: DTBAdResponse) {
            // Pass Amazon's key-values through as targeting.
            val params = extractCustomParams(dtbAdResponse)
            onResult(params)
        }
    })
}

/**
 * Builds DTB size descriptors for each requested ad slot.
 */
private fun buildDtbSizes(context: AdAuctionContext): Array<DTBAdSize> {
    return context.adSizes.convertAdSizes()
        .mapNotNull { size ->
            AdAuctionAmazonAdUnits.resolve(size, context.adScreen)?.let { adUnit ->
                resolveDTBASize(size, adUnit)
            }
        }
        .toTypedArray()
}

/**
 * Returns Amazon's default key-value map to be used directly as ad targeting.
 */
private fun extractCustomParams(response: DTBAdResponse): Map<String, List<String>> {
    return response.defaultDisplayAdsRequestCustomParams
}

/**
 * Maps an application slot size to a DTB size instance.
 *
 * `9999x9999` is reserved as the interstitial size marker.
 */
fun resolveDTBASize(adSize: AdSize, slotId: String): DTBAdSize? {
    // Both dimensions must be 9999; any other size goes through the banner constructor.
    return if (adSize.width == 9999 && adSize.height == 9999) {
        DTBAdSize.DTBInterstitialAdSize(slotId)
    } else {
        try {
            DTBAdSize(adSize.width, adSize.height, slotId)
        } catch (exception: Exception) {
            CrashlyticsHelper.logException(exception)
            null
        }
    }
}
