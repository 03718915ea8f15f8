/*
 * Dealer feature flags that Gson reads from JSON, one nullable Boolean per key.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An absent key leaves its flag null rather than false.
 */
@Keep
data class DealerPermissions(
    @SerializedName("EnableDealerPage") val enableDealerPage: Boolean?,
    @SerializedName("EnableFinanceCalculator") val enableFinancialCalculator: Boolean?,
    @SerializedName("EnableTextConnect") val enableTextConnect: Boolean?,
    @SerializedName("IsPaidDealerPage") val isPaidDealerPage: Boolean?
)
