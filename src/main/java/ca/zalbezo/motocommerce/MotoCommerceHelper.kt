/*
 * Builds the full-screen web view dialog for buying a vehicle online, with fixed title, toolbar
 * and button styling and a set of query parameters. The parameter keys are fixed constants, while
 * the values come from the caller, except the traffic source, which is always the same constant.
 */
package ca.zalbezo.motocommerce

import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog

/**
 * Helper object for MotoCommerce Dialog creation.
 */
object MotoCommerceHelper {
    private const val UTM_SOURCE_KEY = "utm_source"
    private const val UTM_SOURCE_VALUE = "android-webview"
    private const val GA_CLIENT_ID_KEY = "cid_ga"
    private const val AD_ID_KEY = "at_ad_id"
    private const val DEALER_ID_KEY = "at_dealer_id"

    fun getBuyOnlineWebViewDialog(
        buyOnlineWebViewUrl: String,
        gaClientId: String,
        dealerId: String?,
        adId: String,
    ): FullscreenWebViewDialog {
        // The map holds three entries, or four with a dealer. For example, a null dealerId yields
        // only the source, client and ad keys.
        val webViewQueryParams = hashMapOf(
            UTM_SOURCE_KEY to UTM_SOURCE_VALUE,
            GA_CLIENT_ID_KEY to gaClientId,
            AD_ID_KEY to adId,
        ).apply {
            // A null dealer leaves the key out entirely, so no empty value is sent.
            if (dealerId != null) this[DEALER_ID_KEY] = dealerId
        }
        // Only the URL and the query parameters vary between calls. The title, colors and icons
        // are fixed resource ids.
        return FullscreenWebViewDialog.newInstance(
            url = buyOnlineWebViewUrl,
            titleId = R.string.moto_dialog_title,
            titleColorId = android.R.color.white,
            toolbarColorId = ca.zalbezo.ui.R.color.ui_dialog_title_red,
            backButtonId = ca.zalbezo.vdp_ui.R.drawable.ui_white_button_back,
            closeButtonId = ca.zalbezo.ui.R.drawable.ui_white_button_close,
            queryParams = webViewQueryParams,
        )
    }

}
