/*
 * Runs one bidding round. startAuction sends a request for each type, onBids merges each answer
 * into a shared map, and finish hands a single snapshot to onComplete. The pending counter, the
 * finished flag and the map are shared between the bid callbacks and the timeout task, so both
 * paths lock on the instance through @Synchronized.
 */
package ca.zalbezo.ads.services.ad_auction

import ca.zalbezo.ads.services.ad_auction.bid_request.amazonBidRequest
import ca.zalbezo.ads.services.ad_auction.bid_request.prebidBidRequest
import ca.zalbezo.ads.services.ad_auction.utils.AdAuctionContext
import ca.zalbezo.ads.services.ad_auction.utils.BidRequestType
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.utils.delegates.delayed
import java.util.TimerTask

/**
 * Asks every bidder of [bidRequestTypes] at once and hands their merged targeting to [onComplete]
 * once, when all have answered or when the auction timeout ends, whichever comes first.
 */
internal class AdAuctionRequest(
    private val bidRequestTypes: List<BidRequestType>,
    private val onComplete: (Map<String, List<String>>) -> Unit,
) {
    private val targeting = mutableMapOf<String, List<String>>()
    /**
     * Each callback lowers this by one; with two types, the second answer brings it to zero and
     * ends the auction early.
     */
    private var pending = bidRequestTypes.size
    private var finished = false
    private var timeout: TimerTask? = null

    fun startAuction(context: AdAuctionContext) {
        // With no bidders, onComplete fires at once with an empty map and no timer is started.
        if (bidRequestTypes.isEmpty()) return finish()
        // Set before any request goes out, so finish can cancel it even if a bid answers
        // synchronously.
        timeout = delayed(RemoteConfigFeature.AdAuction.timeoutDelay) { finish() }
        bidRequestTypes.forEach { type ->
            val bidRequest = when (type) {
                BidRequestType.Amazon -> amazonBidRequest
                BidRequestType.Prebid -> prebidBidRequest
            }
            bidRequest.execute(context) { bids -> onBids(bids) }
        }
    }

    @Synchronized
    private fun onBids(bids: Map<String, List<String>>) {
        // Answers that arrive after the timeout or after completion are dropped.
        if (finished) return
        // If two bidders return the same key, the later answer's list replaces the earlier one.
        targeting.putAll(bids)
        if (--pending == 0) finish()
    }

    @Synchronized
    private fun finish() {
        // Whichever of the timeout and the last bid arrives second returns here, so onComplete
        // runs once.
        if (finished) return
        finished = true
        timeout?.cancel()
        // toMap passes a copy, not the mutable field.
        onComplete(targeting.toMap())
    }
}
