package ca.zalbezo.ads.services.ad_auction.providers

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy

/**
 * Initializes Amazon bidding/TAM before enabling provider calls.
 */
object AdAuctionAmazon {
    private val appKey = "YOUR_AMAZON_APP_KEY"

    /**
     * Initializes Amazon Device Ads runtime and optional debug capabilities.
     * Must run before any DTB request.
     */
    fun initialize(context: Context, isDebug: Boolean) {
        // Registration must happen first; the flags below configure the shared AdRegistration
        // instance.
        AdRegistration.getInstance(appKey, context)
        if (isDebug) {
            AdRegistration.enableLogging(true) // prints debugging message to logcat
            // Debug builds log verbosely but still request live bids.
            AdRegistration.enableTesting(false) // keeps test mode off
        }
        AdRegistration.useGeoLocation(true)
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.DFP)
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        // The later call wins, so the final policy is CUSTOM with the supported versions set just
        // above.
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
    }
}
