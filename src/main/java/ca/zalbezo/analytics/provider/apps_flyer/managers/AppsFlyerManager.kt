/*
 * Starts the AppsFlyer SDK when constructed and forwards event logging and push tokens to it. It
 * also turns attribution callbacks into deep links for the delegate. Conversion data and app-open
 * attribution data both go through buildDeepLinkResult. That method picks a target URL and adds
 * campaign, media source and referrer as query parameters. Failure callbacks do nothing.
 */
package ca.zalbezo.analytics.provider.apps_flyer.managers

import android.content.Context
import android.net.Uri
import ca.zalbezo.analytics.provider.apps_flyer.R
import ca.zalbezo.analytics.provider.apps_flyer.interfaces.IAppsFlyerDelegate
import ca.zalbezo.analytics.provider.apps_flyer.interfaces.IAppsFlyerManager
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

/**
 * Keys read from AppsFlyer attribution maps, except utmCampaignKey, utmSourceKey and referrerKey,
 * which name the query parameters written into the rebuilt deep link.
 */
private const val campaignKey = "campaign"
private const val mediaSourceKey = "media_source"
private const val httpReferrerKey = "http_referrer"
private const val utmCampaignKey = "utm_campaign"
private const val utmSourceKey = "utm_source"
private const val referrerKey = "referrer"
private const val isFirstLaunchKey = "is_first_launch"
private const val afDeepLinkKey = "af_dp"
private const val afRedirectKey = "af_r"

internal class AppsFlyerManager(
    private val applicationContext: Context,
    private val delegate: IAppsFlyerDelegate
) : IAppsFlyerManager {
    /**
     * Constructing the manager initializes and starts the SDK, so creating an instance has global
     * side effects.
     */
    init {
        val apiKey = applicationContext.getString(R.string.appsflyer_key)
        val conversionListener = object : AppsFlyerConversionListener {
            // A null map produces no delegate call. A non-null map always produces exactly one
            // onDeepLink call, using the base URL when no link keys are present.
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                conversionData?.let {
                    val deepLink = buildDeepLinkResult(conversionData)
                    delegate.onDeepLink(
                        deepLinkUri = deepLink.uri,
                        isFirstLaunch = deepLink.isFirstLaunch
                    )
                }
            }
            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                attributionData?.let {
                    val deepLink = buildDeepLinkResult(attributionData)
                    delegate.onDeepLink(
                        deepLinkUri = deepLink.uri,
                        isFirstLaunch = deepLink.isFirstLaunch
                    )
                }
            }
            override fun onConversionDataFail(errorMessage: String?) = Unit
            override fun onAttributionFailure(errorMessage: String?) = Unit
        }
        // init registers the key and listener, and it must run before start for the listener to
        // receive attribution.
        AppsFlyerLib.getInstance().let { appsFlyer ->
            appsFlyer.init(apiKey, conversionListener, applicationContext)
            appsFlyer.start(applicationContext)
        }
    }

    /**
     * Passing null for the values map logs the event with no extra parameters.
     */
    override fun logEvent(eventName: String) =
        AppsFlyerLib.getInstance().logEvent(applicationContext, eventName, null)

    override fun updatePushToken(token: String) =
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)


    /**
     * Example: a redirect with query b=1, campaign c and media source m keeps the redirect's
     * scheme, authority and path, and its query becomes b=1&utm_campaign=c&utm_source=m.
     */
    private fun buildDeepLinkResult(conversionData: Map<*, *>): DeepLinkResult {
        // Pull out the relevant AppsFlyer attribution params
        val afRedirect = conversionData[afRedirectKey] as? String
        val afDeepLink = conversionData[afDeepLinkKey] as? String
        val campaign = conversionData[campaignKey] as? String
        val mediaSource = conversionData[mediaSourceKey] as? String
        val httpReferrer = conversionData[httpReferrerKey] as? String
        // A missing or non-Boolean value yields false. On the app-open path the map's values are
        // Strings, so the cast gives false there.
        val isFirstLaunch = conversionData[isFirstLaunchKey] as? Boolean ?: false

        // Prefer the AppsFlyer-provided redirect if available, fall back to the AppsFlyer-provided deep link, then the base URL
        val redirectUrl = afRedirect ?: afDeepLink ?: delegate.baseUrl

        // Rebuild the URI from its scheme, authority, path and decoded query parameters
        val parsedUri = Uri.parse(redirectUrl)
        val uriBuilder = Uri.Builder()
            .scheme(parsedUri.scheme)
            .authority(parsedUri.authority)
            .path(parsedUri.path)
        // Re-adding each name with getQueryParameter keeps only the first value of a repeated
        // name. The value is re-encoded from its decoded form. No fragment is set on the builder,
        // so none is carried over.
        parsedUri.queryParameterNames.forEach { name ->
            uriBuilder.appendQueryParameter(name, parsedUri.getQueryParameter(name))
        }
        // These are appended after the original parameters, so an existing utm_campaign,
        // utm_source or referrer is duplicated rather than replaced.
        campaign?.let { uriBuilder.appendQueryParameter(utmCampaignKey, it) }
        mediaSource?.let { uriBuilder.appendQueryParameter(utmSourceKey, it) }
        httpReferrer?.let { uriBuilder.appendQueryParameter(referrerKey, it) }
        val uri = uriBuilder.build()

        return DeepLinkResult(uri, isFirstLaunch)
    }

    /**
     * Target URI and first-launch flag passed together to the delegate.
     */
    data class DeepLinkResult(val uri: Uri, val isFirstLaunch: Boolean)
}
