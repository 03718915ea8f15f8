package ca.zalbezo.ads.services.ad_auction.bid_request

import ca.zalbezo.ads.services.ad_auction.utils.AdAuctionContext

/**
 * Common contract for fetching bidding data before rendering an ad.
 *
 * Implementations build provider-specific requests ([AdAuctionContext]) and
 * return targeting parameters in the [onResult] callback.
 */
interface BidRequest {
    /**
     * Executes the bidding request for the given context.
     *
     * @param context request context with ad sizes, screen and user id
     * @param onResult callback invoked with normalized key-value targeting data
     */
    fun execute(context: AdAuctionContext, onResult: (Map<String, List<String>>) -> Unit)
}
