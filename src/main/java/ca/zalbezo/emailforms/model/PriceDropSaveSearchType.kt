/*
 * Pairs each on/off combination of price drop and saved search with a display string resource and
 * an activity result code. It is parcelable so it can be written to a Parcel.
 */
package ca.zalbezo.emailforms.model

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
    PD_OFF_SS_OFF(R.string.price_drop_off_save_search_off, 111555),
    PD_ON_SS_OFF(R.string.price_drop_on_save_search_off, 111556),
    PD_OFF_SS_ON(R.string.price_drop_off_save_search_on, 111557),
    /**
     * Uses result value 0, unlike the consecutive codes above.
     */
    PD_ON_SS_ON(R.string.price_drop_off_save_search_on, 0);
}
