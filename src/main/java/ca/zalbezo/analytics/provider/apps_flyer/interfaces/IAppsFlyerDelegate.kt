/*
 * Callback through which the manager hands resolved deep links to the app and gets its fallback
 * URL.
 */
package ca.zalbezo.analytics.provider.apps_flyer.interfaces

import android.net.Uri

interface IAppsFlyerDelegate {
    fun onDeepLink(deepLinkUri: Uri, isFirstLaunch: Boolean)
    val baseUrl: String
}
