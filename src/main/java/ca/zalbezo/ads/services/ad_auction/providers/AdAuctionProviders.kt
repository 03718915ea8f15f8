package ca.zalbezo.ads.services.ad_auction.providers

import android.content.Context

/**
 * Central initializer for client-side bidding providers.
 */
object AdAuctionProviders {
    /**
     * Initializes all integrated auction providers.
     */
    fun initialize(context: Context, isDebug: Boolean) {
        // Both providers are initialized together, so neither bid request should run before this
        // call.
        AdAuctionAmazon.initialize(context, isDebug)
        AdAuctionPrebid.initialize(context, isDebug)
    }
}
