package ca.zalbezo.ads.services.ad_auction.bid_request

import ca.zalbezo.ads.services.ad_auction.providers.AdAuctionPrebidAdUnits
import ca.zalbezo.ads.services.ad_auction.utils.AdAuctionContext
import ca.zalbezo.ads.services.ad_auction.utils.BidRequestType
import ca.zalbezo.ads.services.ad_auction.utils.convertAdSizes
import ca.zalbezo.ads.services.ad_auction.utils.logResolvingException
import ca.zalbezo.monitoring.Monitoring
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.BannerParameters
import org.prebid.mobile.ResultCode
import org.prebid.mobile.Signals
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.api.data.BidInfo

/**
 * Default [BidRequest] implementation backed by Prebid Mobile.
 */
val prebidBidRequest = object : BidRequest {
    override fun execute(
        context: AdAuctionContext,
        onResult: (Map<String, List<String>>) -> Unit
    ) {
        executePrebidBidRequest(context, onResult)
    }
}

/**
 * Creates Prebid banner parameters declaring MRAID 3 and OMID 1 support.
 */
private fun createBannerParameters(): BannerParameters {
    return BannerParameters().apply {
        api = listOf(Signals.Api.MRAID_3, Signals.Api.OMID_1)
    }
}

/**
 * Executes the Prebid BannerAdUnit fetchDemand call to obtain bid data.
 *
 * This function creates a BannerAdUnit with the resolved ad unit ID and fetches demand.
 * The result is converted to a map of targeting parameters.
 */
private fun executePrebidBidRequest(
    context: AdAuctionContext,
    onResult: (Map<String, List<String>>) -> Unit
) {
    val prebidAdUnitId = resolvePrebidAdUnitId(context)
    val adUnit = prebidAdUnitId?.let { createBannerAdUnit(it, context) }

    // Null covers an empty size list, an unsupported screen or language-size pair, and a missing
    // first size; all end with an empty map.
    if (adUnit == null) {
        logResolvingException(BidRequestType.Prebid, context)
        onResult(mutableMapOf())
        return
    }

    // Store URL and user id are global Prebid settings, so they are set on every request and apply
    // to all ad units.
    setTargetingParams(context)
    adUnit.setBannerParameters(createBannerParameters())
    // Only the first converted size is sent; any further slot sizes in the context are not bid on.
    adUnit.fetchDemand { response ->
        handleBidInfo(onResult, prebidAdUnitId, response)
    }
}

/**
 * Passes the targeting map built from [response] to [onResult] and records the bid result.
 */
private fun handleBidInfo(
    onResult: (Map<String, List<String>>) -> Unit,
    prebidAdUnitId: String?,
    response: BidInfo
) {
    // Targeting is delivered before monitoring runs, so a problem while recording cannot hold back
    // the ad request.
    onResult(response.toTargetingMap())
    response.recordPrebidResult(prebidAdUnitId)
}

/**
 * Creates a BannerAdUnit with the given ad unit ID and ad size.
 */
private fun createBannerAdUnit(adUnitId: String, context: AdAuctionContext): BannerAdUnit? {
    if (context.adSizes.isEmpty()) return null

    // Must pick the same first size as resolvePrebidAdUnitId so the unit id and banner dimensions
    // match.
    val firstSize = context.adSizes.convertAdSizes().firstOrNull() ?: return null
    return BannerAdUnit(adUnitId, firstSize.width, firstSize.height)
}

/**
 * Records the bid result to Monitoring with provider-specific event names.
 */
private fun BidInfo.recordPrebidResult(prebidAdUnitId: String?) {
    // A null keyword map counts as zero keywords rather than skipping the event.
    val targetingKeywordsCount = targetingKeywords?.size ?: 0

    if (resultCode == ResultCode.SUCCESS) {
        Monitoring.recordEvent("AdPrebidSuccess", mapOf(
            "prebidUnitId" to prebidAdUnitId.orEmpty(),
            "targetingKeywordsCount" to targetingKeywordsCount.toString()
        ))
    } else {
        Monitoring.recordException("AdPrebidFailure", mapOf(
            "prebidUnitId" to prebidAdUnitId.orEmpty(),
            "resultCode" to resultCode.name
        ))
    }
}

/**
 * Resolves a Prebid ad unit id from the active slot size and screen.
 */
private fun resolvePrebidAdUnitId(context: AdAuctionContext): String? {
    if (context.adSizes.isEmpty()) return null

    val slotSize = context.adSizes.convertAdSizes().firstOrNull() ?: return null
    return AdAuctionPrebidAdUnits.resolve(slotSize, context.adScreen)
}

/**
 * Converts Prebid response targeting data to the shared String-list targeting format.
 */
private fun BidInfo.toTargetingMap(): Map<String, List<String>> {
    val targeting = mutableMapOf<String, List<String>>()
    // Each Prebid value is a single string, wrapped in a one-element list to fit the shared
    // format; a null map gives an empty result.
    targetingKeywords?.forEach { (key, value) ->
        targeting[key] = listOf(value)
    }
    return targeting
}

/**
 * Sets targeting parameters for all Prebid ad units.
 */
fun setTargetingParams(context: AdAuctionContext) {
    TargetingParams.setStoreUrl("https://play.google.com/store/apps/details?id=ca.zalbezo.userapp")
    TargetingParams.setUserId(context.userId)
}
