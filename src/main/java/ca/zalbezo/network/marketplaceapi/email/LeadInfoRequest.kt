/*
 * Nests a LeadInfo under the top-level LeadInfo key of the lead request bodies.
 */
package ca.zalbezo.network.marketplaceapi.email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeadInfoRequest(@SerializedName("LeadInfo") val leadInfo: LeadInfo)
