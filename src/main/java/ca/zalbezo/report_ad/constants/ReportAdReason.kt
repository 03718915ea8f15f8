/*
 * Lists the reasons a user can pick when reporting an ad. Each reason holds a string resource ID
 * for its label. Being Parcelable lets a reason be put in a Bundle or Intent.
 */
package ca.zalbezo.report_ad.constants

import android.os.Parcelable

import androidx.annotation.Keep
import androidx.annotation.StringRes

import ca.zalbezo.report_ad.R

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class ReportAdReason(@StringRes val textID: Int) : Parcelable {
    FRAUD_SCAM(R.string.report_ad_reason_fraudulent_seller_scam),
    NOT_AS_DESCRIBED(R.string.report_ad_reason_not_as_described),
    DUPLICATE_AD(R.string.report_ad_reason_duplicate_ad),
    SELLER_UNRESPONSIVE(R.string.report_ad_reason_seller_is_unresponsive),
}
