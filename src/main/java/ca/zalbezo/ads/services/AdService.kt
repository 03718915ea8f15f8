/*
 * Keeps the debug flag in one process-wide object and passes both the flag and the context on to
 * the auction providers, so initialize must run before isDebug or any provider is used.
 */
package ca.zalbezo.ads.services

import android.content.Context
import ca.zalbezo.ads.services.ad_auction.providers.AdAuctionProviders

/**
 * Entry point of the ads module: set up once at app start, before any ad request.
 */
object AdService {
    private var debug = false

    fun initialize(context: Context, isDebug: Boolean) {
        debug = isDebug
        AdAuctionProviders.initialize(context, isDebug)
    }

    fun isDebug(): Boolean = debug
}
