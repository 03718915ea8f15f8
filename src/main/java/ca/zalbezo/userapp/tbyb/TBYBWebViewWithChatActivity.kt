/*
 * Shows a vehicle's try-before-you-buy page in a bare WebView that fills the activity. The page
 * gets a JavaScript interface that reaches this activity, and its close call finishes the
 * activity.
 */
package ca.zalbezo.userapp.tbyb

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.extensions.parcelable
import ca.zalbezo.try_before_you_buy.AndroidTBYBWebInterface
import ca.zalbezo.try_before_you_buy.ITbybWebViewController
import ca.zalbezo.try_before_you_buy.R
import ca.zalbezo.try_before_you_buy.TBYBVehicle

/**
 * Try before you buy: the TBYB web page of a vehicle (its magic link when it has one), which the page
 * closes through its web interface.
 */
class TBYBWebViewWithChatActivity : AppCompatActivity(), ITbybWebViewController {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vehicle = intent.parcelable(EXTRA_TBYB_VEHICLE, TBYBVehicle::class.java)
        val webView = WebView(this)
        // JavaScript must be on for the page and its web interface to work.
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to a
        // browser.
        webView.webViewClient = WebViewClient()
        // Registered before loadUrl, so the interface exists when the page's scripts first run.
        webView.addJavascriptInterface(AndroidTBYBWebInterface(this), AndroidTBYBWebInterface.NAME)
        setContentView(webView)
        // With no magic link, the URL is tbyb_url followed by the listing id; for example, listing
        // 123 gives the base URL then 123. With no vehicle at all, only the base URL is loaded.
        webView.loadUrl(vehicle?.magicLink ?: (getString(R.string.tbyb_url) + (vehicle?.listingId ?: "")))
    }

    override fun onTbybModalClose() = finish()

    companion object {
        const val EXTRA_TBYB_VEHICLE = "tbybVehicle"

        fun startTryBeforeYouByActivity(
            activity: Activity,
            vehicle: TBYBVehicle,
            listingLocation: AnalyticsListingLocation?,
            analyticsVehicle: AnalyticsVehicleModel?
        ) {
            activity.startActivity(Intent(activity, TBYBWebViewWithChatActivity::class.java).putExtra(EXTRA_TBYB_VEHICLE, vehicle))
        }
    }
}
