package ca.zalbezo.userapp.analytics.referrer

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports the campaign (utm_* parameters) of the link that brought the user in. The Play install
 * referrer service is not served here, so init only marks the tracker ready.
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
    }

    /** Sends a campaign_details event when the link carries a utm_source. */
    fun trackInstallReferrerUri(context: Context, uri: Uri) {
        if (uri.isOpaque || uri.getQueryParameter("utm_source") == null) return
        val params = utmKeys.mapNotNull { (utm, param) -> uri.getQueryParameter(utm)?.let { param to it } }
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, bundleOf(*params.toTypedArray()))
    }
}
