/*
 * Body for EmailService.reportAd: email, category and comment are required, and the ad id may be
 * null.
 */
package ca.zalbezo.network.marketplaceapi.email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportAdRequest(
        @SerializedName("Email") val email: String,
        @SerializedName("Category") val category: String,
        @SerializedName("Comment") val comment: String,
        @SerializedName("Ad") val adId: String?
)
