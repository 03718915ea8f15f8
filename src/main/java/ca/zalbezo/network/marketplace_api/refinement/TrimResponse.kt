/*
 * Gson model of the trim reply; TrimList may be absent, hence nullable.
 */
package ca.zalbezo.network.marketplace_api.refinement

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TrimResponse(@SerializedName("TrimList") val trimList: List<String>?)
