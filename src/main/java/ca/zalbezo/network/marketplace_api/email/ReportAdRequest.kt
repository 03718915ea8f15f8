/*
 * Carries an abuse report for reportAd. The email, category and comment are required, while the ad
 * id may be null.
 */
package ca.zalbezo.network.marketplace_api.email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportAdRequest(

    @SerializedName("Email")
    val email: String,

    @SerializedName("Category")
    val category: String,

    @SerializedName("Comment")
    val comment: String,

    @SerializedName("Ad")
    val adId: String?

)
