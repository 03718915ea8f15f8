/*
 * Starts the AppsFlyer SDK when constructed and turns its attribution callbacks into deep links
 * for the delegate. Both attribution callbacks pass their data map to parseDeepLink, which
 * rebuilds a base URI with campaign, media source and referrer query parameters and then calls
 * delegate.onDeepLink. logEvent and updatePushToken go straight to the AppsFlyerLib singleton that
 * the init block set up.
 */
package ca.zalbezo.analytics.provider.appsflyer.managers

import android.content.Context
import android.net.Uri
import ca.zalbezo.analytics.provider.appsflyer.R
import ca.zalbezo.analytics.provider.appsflyer.interfaces.IAppsFlyerDelegate
import ca.zalbezo.analytics.provider.appsflyer.interfaces.IAppsFlyerManager
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

// keys for AppsFlyer values
private const val campaignKey = "campaign"
private const val mediaSourceKey = "media_source"
private const val httpReferrerKey = "http_referrer"

// query parameter keys for the resulting deep link
private const val utmCampaignKey = "utm_campaign"
private const val utmSourceKey = "utm_source"
private const val referrerKey = "referrer"

// keys of values parsed from AppsFlyer
private const val isFirstLaunchKey = "is_first_launch"
private const val deepLinkKey = "af_dp"
/**
 * Looked up before deepLinkKey in parseDeepLink, so its value wins when both hold strings.
 */
private const val refKey = "af_r"

/**
 * Class used for configuring AppsFlyer.
 */
internal class AppsFlyerManager(
    private val applicationContext: Context,
    private val delegate: IAppsFlyerDelegate
) : IAppsFlyerManager {

    /**
     * Deep link built from AppsFlyer attribution data.
     */
    data class DeepLinkResult(val uri: Uri, val isFirstLaunch: Boolean)

    /**
     * Each construction calls init and start again on the shared AppsFlyerLib singleton, with a
     * new listener.
     */
    init {
        val conversionListener = object : AppsFlyerConversionListener {
            // A null map skips the delegate. Values here are typed as String, so is_first_launch
            // cannot cast to Boolean and isFirstLaunch comes out false.
            override fun onAppOpenAttribution(dataMap: MutableMap<String, String>?) {
                dataMap?.let { installData ->
                    parseDeepLink(installData).let {
                        delegate.onDeepLink(it.uri, it.isFirstLaunch)
                    }
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {}

            override fun onConversionDataSuccess(dataMap: MutableMap<String, Any>?) {
                dataMap?.let { conversionData ->
                    parseDeepLink(conversionData).let {
                        delegate.onDeepLink(it.uri, it.isFirstLaunch)
                    }
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {}
        }

        with(AppsFlyerLib.getInstance()) {
            init(
                applicationContext.getString(R.string.appsflyer_key),
                conversionListener,
                applicationContext
            )
            start(applicationContext)
        }
    }

    /**
     * Non-string values count as absent, and delegate.baseUrl is the fallback. Example: with no
     * af_r, an af_dp with path /a and query b=1, campaign c and media_source m, the result keeps
     * the scheme, authority, path and b=1 and adds utm_campaign=c and utm_source=m. isFirstLaunch
     * is true only for a Boolean true.
     */
    private fun parseDeepLink(map: Map<String, Any?>): DeepLinkResult =
        (map[refKey] as? String ?: map[deepLinkKey] as? String ?: delegate.baseUrl)
            .let {
                val original = Uri.parse(it)
                // Names form a set, and getQueryParameter returns the first value, so a repeated
                // parameter is copied once.
                val originalQueryNames = original.queryParameterNames
                val campaign = map[campaignKey] as? String
                val mediaSource = map[mediaSourceKey] as? String
                val httpReferer = map[httpReferrerKey] as? String
                // Copied parameters come first, followed by utm_campaign, utm_source and referrer,
                // each added only when it is present.
                return@let Uri.Builder().apply {
                    scheme(original.scheme)
                    authority(original.authority)
                    path(original.path)
                    originalQueryNames.forEach { queryName ->
                        appendQueryParameter(queryName, original.getQueryParameter(queryName))
                    }
                    campaign?.let { appendQueryParameter(utmCampaignKey, it) }
                    mediaSource?.let { appendQueryParameter(utmSourceKey, it) }
                    httpReferer?.let { appendQueryParameter(referrerKey, it) }
                }.build()
            }.let { uri ->
                return@let DeepLinkResult(uri, map[isFirstLaunchKey] as? Boolean ?: false)
            }

    override fun logEvent(eventName: String) {
        // Sends the name without event values.
        AppsFlyerLib.getInstance().logEvent(applicationContext, eventName, null)
    }

    override fun updatePushToken(token: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
