/*
 * Builds a full-screen web view dialog for a base URL by collecting vehicle details into a query
 * parameter map. Each nullable field is added only when it is non-null, so missing values are left
 * out of the query rather than sent empty, and the numeric fields are converted to strings. The
 * utm_source and language parameters are always set, and the language comes from
 * AndroidUtils.isFrench.
 */
package ca.zalbezo.private_sell_listing

import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog
import ca.zalbezo.utils.AndroidUtils
import java.util.HashMap

object InovatecHelper {

    private const val YEAR_KEY = "year"
    private const val MAKE_KEY = "make"
    private const val MODEL_KEY = "model"
    private const val TRIM_KEY = "trim"
    private const val MILEAGE_KEY = "mileage"
    private const val PRICE_KEY = "price"
    private const val VEHICLE_IMG_KEY = "vehicleImg"
    private const val ADID_KEY = "adid"
    private const val CATEGORY_KEY = "category"
    private const val LANGUAGE_KEY = "language"

    private const val ENGLISH_CODE = "en"
    private const val FRENCH_CODE = "fr"

    fun getInovatecWebViewDialog(
        baseUrl: String,
        vehicleYear: String?,
        vehicleMake: String?,
        vehicleModel: String?,
        vehicleTrim: String?,
        vehicleMileage: Int?,
        vehiclePrice: Int?,
        vehicleImgUrl: String?,
        vehicleAdid: String?,
        vehicleCategory: String?
    ) : FullscreenWebViewDialog {
        // A HashMap keeps no insertion order, so the dialog receives the parameters in no fixed
        // order.
        val queryParams = HashMap<String, String>()

        queryParams["utm_source"] = "android-webview"

        vehicleYear?.let {
            queryParams[YEAR_KEY] = it
        }

        vehicleMake?.let {
            queryParams[MAKE_KEY] = it
        }

        vehicleModel?.let {
            queryParams[MODEL_KEY] = it
        }

        vehicleTrim?.let {
            queryParams[TRIM_KEY] = it
        }

        vehicleMileage?.let {
            queryParams[MILEAGE_KEY] = it.toString()
        }

        vehiclePrice?.let {
            queryParams[PRICE_KEY] = it.toString()
        }

        vehicleImgUrl?.let {
            queryParams[VEHICLE_IMG_KEY] = it
        }

        vehicleAdid?.let {
            queryParams[ADID_KEY] = it
        }

        vehicleCategory?.let {
            queryParams[CATEGORY_KEY] = it
        }

        // Any locale that is not French falls back to English.
        val languageStr = if (AndroidUtils.isFrench) FRENCH_CODE else ENGLISH_CODE
        queryParams[LANGUAGE_KEY] = languageStr

       return FullscreenWebViewDialog.newInstance(
            url = baseUrl,
            titleId = R.string.inovatec_web_view_title,
            queryParams = queryParams
        )
    }
}
