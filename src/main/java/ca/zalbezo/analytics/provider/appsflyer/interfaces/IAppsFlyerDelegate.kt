package ca.zalbezo.analytics.provider.appsflyer.interfaces

import android.net.Uri

/**
 * Interface for AppsFlyerDelegate.
 */
interface IAppsFlyerDelegate {
    /**
     * Default base url.
     */
    val baseUrl: String

    /**
     * Notifies delegate when a new deep link path is opened.
     */
    fun onDeepLink(deepLinkUri: Uri, isFirstLaunch: Boolean)
}
