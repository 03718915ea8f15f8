/*
 * Turns utm campaign parameters into Firebase campaign_details events. init reads the Play install
 * referrer once and records that in private preferences, so later launches skip the service. A
 * deep link goes straight to trackInstallReferrerUri.
 */
package ca.zalbezo.userapp.analytics.referrer

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports the campaign (utm_* parameters) of the link that brought the user in: the Play install
 * referrer, read once per install, and the deep links handed to trackInstallReferrerUri.
 */
object InstallReferrer {
    private val utmKeys = mapOf(
        "utm_source" to FirebaseAnalytics.Param.SOURCE,
        "utm_medium" to FirebaseAnalytics.Param.MEDIUM,
        "utm_campaign" to FirebaseAnalytics.Param.CAMPAIGN,
        "utm_term" to FirebaseAnalytics.Param.TERM,
        "utm_content" to FirebaseAnalytics.Param.CONTENT,
    )
    var isInitialized = false
        private set

    fun init(context: Context) {
        isInitialized = true
        val prefs = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE)
        // The flag is only written after an OK response, so any other result makes init try again
        // on the next launch.
        if (prefs.getBoolean("read", false)) return
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) return
                // The referrer is a bare query string. Prefixing "?" lets it parse as the query of
                // a hierarchical URI, so "utm_source=a&utm_medium=b" yields source a and medium b.
                client.installReferrer?.installReferrer?.let { trackInstallReferrerUri(context, Uri.parse("?$it")) }
                prefs.edit().putBoolean("read", true).apply()
                client.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    /** Sends a campaign_details event when the link carries a utm_source. */
    fun trackInstallReferrerUri(context: Context, uri: Uri) {
        // Uri.getQueryParameter throws on opaque URIs, so those are rejected before any lookup.
        if (uri.isOpaque || uri.getQueryParameter("utm_source") == null) return
        // Only the keys present in the link become parameters; missing ones are left out, not sent
        // empty.
        val params = utmKeys.mapNotNull { (utm, param) -> uri.getQueryParameter(utm)?.let { param to it } }
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, bundleOf(*params.toTypedArray()))
    }
}
