/*
 * Lists the four on/off combinations of price drop and save search. Each value pairs a string
 * resource for its text with a result code from ActivityResultCode. Because the enum is
 * Parcelable, a value can travel in a Bundle or Intent.
 */
package ca.zalbezo.email_forms.new_lead_form.constants

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import ca.zalbezo.email_forms.R
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class PriceDropSaveSearchType(
    @StringRes val textID: Int,
    val activityResultValue: Int,
) : Parcelable {
    PD_OFF_SS_OFF(R.string.price_drop_off_save_search_off, ActivityResultCode.LEAD_FORM_NO_ACTION),
    PD_ON_SS_OFF(R.string.price_drop_on_save_search_off, ActivityResultCode.LEAD_FORM_PRICE_DROP),
    PD_OFF_SS_ON(R.string.price_drop_off_save_search_on, ActivityResultCode.LEAD_FORM_SAVE_SEARCH),
    PD_ON_SS_ON(R.string.price_drop_off_save_search_on, ActivityResultCode.LEAD_FORM_PRICE_DROP_SAVE_SEARCH),
}
