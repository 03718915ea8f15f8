/*
 * Hosts the what's-my-car-worth web page in the shared web view activity and acts on the page's
 * buttons. newInstance puts the title and page URL into the intent, and the fragment receives
 * those extras as its arguments. The fragment registers a JavaScript interface that calls the
 * activity back. Each tap opens another web view: the estimate result with the car's guid and
 * mileage, the ad placement page, or the ICO page.
 */
package ca.zalbezo.userapp.modules.whatsmycarworth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ca.zalbezo.ico.model.IcoTappedData
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.ui.fragment.WebViewFragment
import ca.zalbezo.userapp.legacy.ui.phone.WebViewActivity
import ca.zalbezo.userapp.modules.build_config.Config

/**
 * The what's-my-car-worth web page; its buttons open the estimate, the sell web view or the
 * instant cash offer.
 */
class WMCWWebViewActivity : WebViewActivity(), WhatsMyCarWorthCallback {

    override fun showWebViewFragment() {
        // The fragment is created once and given the intent's extras before the base class shows
        // it; an existing one is reused.
        if (mFragment == null) {
            mFragment = WMCWWebViewFragment().apply { arguments = intent.extras }
        }
        super.showWebViewFragment()
    }

    /** The page, whose buttons call back the activity through [WhatsMyCarWorthWebInterface]. */
    class WMCWWebViewFragment : WebViewFragment() {
        override fun runBeforeLoadUrl() {
            // Added before the URL loads so the page's scripts find the interface. The host
            // activity must implement WhatsMyCarWorthCallback, or the cast throws.
            binding.webview.addJavascriptInterface(
                WhatsMyCarWorthWebInterface(requireActivity() as WhatsMyCarWorthCallback),
                WhatsMyCarWorthWebInterface.NAME,
            )
        }
    }

    override fun onGetYourEstimateInstantlyTapped(data: WhatsMyCarWorthData) {
        // The builder encodes guid and mileage as query parameters appended to the result page
        // URL.
        val url = Uri.parse(Config.WebViews.zalbezoUrl + getString(R.string.wmcw_result_url)).buildUpon()
            .appendQueryParameter(getString(R.string.wmcw_webview_guid), data.guid)
            .appendQueryParameter(getString(R.string.wmcw_webview_mileage), data.mileage)
            .build().toString()
        AppHelper.startWebViewActivity(this, getString(R.string.whats_my_car_worth), url, false)
    }

    override fun onWMCWPrivateTapped() {
        AppHelper.startPlaceAdWebViewActivity(
            this, getString(R.string.place_ad_title), Config.WebViews.createAdUrl, false, true,
        )
    }

    override fun onWMCWIcoTapped(icoTappedData: IcoTappedData?) {
        AppHelper.startIcoWebViewActivity(this, null, icoTappedData)
    }

    companion object {
        fun newInstance(context: Context): Intent =
            Intent(context, WMCWWebViewActivity::class.java)
                .putExtra("actionBarTitle", context.getString(R.string.whats_my_car_worth))
                .putExtra("WEBURL", Config.WebViews.zalbezoUrl + context.getString(R.string.wmcw_base_url))
    }
}
