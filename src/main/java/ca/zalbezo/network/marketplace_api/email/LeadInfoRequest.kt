/*
 * Wraps one LeadInfo under the JSON key LeadInfo for the lead endpoints.
 */
package ca.zalbezo.network.marketplace_api.email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeadInfoRequest(
    @SerializedName("LeadInfo")
    val leadInfo: LeadInfo
)
