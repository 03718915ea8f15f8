/*
 * Builds the fullscreen web-view dialog for the deal builder URL. It uses a fixed title, fixed
 * colours and button drawables, and a parameter map. The map holds a fixed utm_source, the GA
 * client id under both cid_ga and _ga, the formatted vehicle id, and the upsells string.
 */
package ca.zalbezo.dealbuilder

import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.common.extensions.formatAsString
import ca.zalbezo.ui.R as UiR
import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog
import ca.zalbezo.vdpui.R as VdpUiR

object DealBuilderWebViewHelper {
    private const val gaKey = "_ga"
    private const val cidGaKey = "cid_ga"
    private const val adIdKey = "adid"
    private const val dealerIdKey = "dealerId"
    private const val activeUpsellsKey = "activeUpsells"

    fun getDealBuilderWebViewDialog(dealBuilderWebViewUrl: String,
                                    gaClientId: String,
                                    dealerId: CompositeId?,
                                    vehicleId: CompositeId,
                                    upsells: String = ""): FullscreenWebViewDialog? {
        // If formatAsString returns null, no dialog is built and the caller gets null.
        val adIdString = vehicleId.formatAsString() ?: return null

        return FullscreenWebViewDialog.newInstance(
            dealBuilderWebViewUrl,
            R.string.deal_builder_dialog_title,
            android.R.color.white,
            UiR.color.ui_dialog_title_red,
            VdpUiR.drawable.ui_white_button_back,
            UiR.drawable.ui_white_button_close,
            hashMapOf(
                "utm_source" to "android-webview",
                cidGaKey to gaClientId,
                adIdKey to adIdString,
                activeUpsellsKey to upsells,
                gaKey to gaClientId
            ).apply {
                // The dealerId entry is added only when both dealerId and its foreignId are
                // non-null; otherwise the key is omitted entirely.
                dealerId?.foreignId?.let { dealerIdString -> this[dealerIdKey] = dealerIdString }
            }

        )
    }
}
