package ca.zalbezo.ads.services.ad_auction.providers

import android.content.Context
import ca.zalbezo.ads.R
import com.google.android.gms.ads.MobileAds
import org.prebid.mobile.Host
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.api.data.InitializationStatus

/**
 * Initializes Prebid Mobile before enabling provider calls.
 */
object AdAuctionPrebid {
    private val accountId = "app-requests-top-wrapper"

    /**
     * Initializes Prebid Mobile runtime and optional debug capabilities.
     * Must run before any Prebid request.
     */
    fun initialize(context: Context, isDebug: Boolean) {
        if (isDebug) {
            PrebidMobile.setLogLevel(PrebidMobile.LogLevel.DEBUG)
            PrebidMobile.setPbsDebug(true)
        }

        // Account and host must be set before initializeSdk so the SDK starts with the right
        // server.
        PrebidMobile.setPrebidServerAccountId(accountId)
        PrebidMobile.setPrebidServerHost(
            Host.createCustomHost(
                context.getString(R.string.prebid_auction_endpoint)
            )
        )
        val admobVersionString = MobileAds.getVersion().toString()

        // Passes the linked Google Mobile Ads version so Prebid can check it is compatible.
        PrebidMobile.checkGoogleMobileAdsCompatibility(admobVersionString)

        // Initialization runs asynchronously; requests may still be issued before its status
        // arrives.
        PrebidMobile.initializeSdk(context) { status: InitializationStatus ->
            onInitializationStatus(status)
        }
    }

    // The initialization result is not acted upon.
    private fun onInitializationStatus(status: InitializationStatus) {
    }
}
