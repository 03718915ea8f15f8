/*
 * Names the bidding source a resolving failure is reported for.
 */
package ca.zalbezo.ads.services.ad_auction.utils

internal enum class BidRequestType {
    Amazon,
    Prebid
}
