/*
 * Builds a fullscreen web view dialog for the deal builder page. It converts the vehicle id to a
 * string, adds fixed title, colour and icon resources, and passes a map of string options to
 * FullscreenWebViewDialog.newInstance. It returns null when the vehicle id cannot be formatted.
 */
package ca.zalbezo.deal_builder

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.common.extensions.formatAsString
import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog

object DealBuilderWebViewHelper {

	private const val cidGaKey = "cid_ga"
	private const val adidKey = "adid"
	private const val dealerIdKey = "dealerId"
	private const val activeUpsellsKey = "activeUpsells"
	private const val gaKey = "_ga"

	fun getDealBuilderWebViewDialog(
		dealBuilderWebViewUrl: String,
		gaClientId: String,
		dealerId: CompositeId?,
		vehicleId: CompositeId,
		upsells: String = "",
	): FullscreenWebViewDialog? {
		// Without an ad id no dialog is built, so callers must handle null.
		val adid = vehicleId.formatAsString() ?: return null

		val dealBuilderDialogTitle = R.string.deal_builder_dialog_title

		@ColorRes val themeId = android.R.color.white
		@ColorRes val titleColor = ca.zalbezo.ui.R.color.ui_dialog_title_red
		@DrawableRes val backButtonIcon = ca.zalbezo.vdp_ui.R.drawable.ui_white_button_back
		@DrawableRes val closeButtonIcon = ca.zalbezo.ui.R.drawable.ui_white_button_close

		// The same gaClientId goes under both cid_ga and _ga. activeUpsells is always present,
		// even when it is empty because of the default.
		val options: HashMap<String, String> = hashMapOf(
			"utm_source" to "android-webview",
			cidGaKey to gaClientId,
			adidKey to adid,
			activeUpsellsKey to upsells,
			gaKey to gaClientId
		)
		// The dealerId entry is added only when both the dealer and its foreignId are non-null;
		// otherwise the key is left out entirely.
		dealerId?.foreignId?.let { options[dealerIdKey] = it }

		return FullscreenWebViewDialog.newInstance(
			dealBuilderWebViewUrl,
			dealBuilderDialogTitle,
			themeId,
			titleColor,
			backButtonIcon,
			closeButtonIcon,
			options
		)
	}

}
