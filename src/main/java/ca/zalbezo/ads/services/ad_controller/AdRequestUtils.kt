/*
 * Builds an Ad Manager request from an AdRequestBuilderConfig, runs a bid auction, and delivers
 * the finished request through a callback. Experiments go into the optional extras bundle, and a
 * non-blank content URL is set after being capped at 512 characters. The auction's targeting
 * key/values are added in its callback, and only then is the request built and passed to onReady
 * on the UI thread.
 */
package ca.zalbezo.ads.services.ad_controller

import ca.zalbezo.ads.services.ad_auction.AdAuctionRequest
import ca.zalbezo.ads.services.ad_auction.utils.AdAuctionContext
import ca.zalbezo.ads.services.ad_auction.utils.BidRequestType
import ca.zalbezo.monitoring.Monitoring
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.utils.delegates.runOnUiThread
import ca.zalbezo.utils.interop.FunInterfaceIn

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest

object AdRequestUtils {

    // Longer content URLs are reported and truncated to this length
    private const val MAX_CONTENT_URL_LENGTH = 512

    /*
     * Bundle key under which experiments are sent with requests
     */
    private const val experimentsBundleKey = "variable"

    private fun truncateContentUrl(contentUrl: String): String =
        if (contentUrl.length > MAX_CONTENT_URL_LENGTH) {
            // For example, a 600-character URL is reported with its length, and only its first 512
            // characters are kept.
            logInvalidContentUrl(contentUrl)
            contentUrl.substring(0, MAX_CONTENT_URL_LENGTH)
        } else {
            contentUrl
        }

    private fun logInvalidContentUrl(contentUrl: String) {
        Monitoring.recordException(
            "InvalidContentUrl",
            mapOf(
                "contentUrl" to contentUrl,
                "description" to "Content URL must not exceed $MAX_CONTENT_URL_LENGTH in length. Provided length was ${contentUrl.length}."
            )
        )
    }

    fun buildAdRequest(config: AdRequestBuilderConfig, onReady: FunInterfaceIn<AdManagerAdRequest>) {
        // Build AdManagerAdRequest
        val adRequestBuilder = AdManagerAdRequest.Builder()
        // The caller's own bundle is changed, because the experiments are written into that same
        // object before it is attached as AdMob extras.
        config.adMobBundle?.apply {
            putCharSequenceArray(
                experimentsBundleKey,
                config.experiments.toTypedArray(),
            )
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, this)
        }
        // Null, empty or whitespace-only URLs skip setContentUrl entirely.
        if (!config.contentUrl.isNullOrBlank()) {
            adRequestBuilder.setContentUrl(truncateContentUrl(config.contentUrl))
        }

        // Initialize bid request types
        // TODO consider making this singleton
        val bidRequestTypes = mutableListOf<BidRequestType>().also { list ->
            if (RemoteConfigFeature.AdAuction.prebidEnabled) {
                list.add(BidRequestType.Prebid)
            }
        }

        // Build and initiate AdAuctionRequest
        // TODO consider making this singleton
        AdAuctionRequest(bidRequestTypes) { bidCustomTargeting ->
            bidCustomTargeting.forEach { (key, value) ->
                adRequestBuilder.addCustomTargeting(key, ArrayList(value))
            }
            // The request is built only after every targeting pair has been added, so onReady
            // receives the auction's key/values.
            runOnUiThread {
                onReady.invoke(adRequestBuilder.build())
            }
        }.startAuction(
            AdAuctionContext(
                config.adSizes,
                config.adScreen,
                config.userId
            )
        )
    }
}
