/*
 * Holds a set of Enabled flags that Gson reads from JSON, plus the same MarketingSettings type
 * that SavedVehicle nests.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each flag is null when its key is missing from the JSON, so null here is distinct from false.
 */
@Keep
data class Settings(
    @SerializedName("PdnEnabled")
    val pdnEnabled: Boolean?,
    @SerializedName("SavedSearchEnabled")
    val savedSearchEnabled: Boolean?,
    @SerializedName("SimilarSearchEnabled")
    val similarSearchEnabled: Boolean?,
    @SerializedName("NewsLettersEnabled")
    val newsLettersEnabled: Boolean?,
    @SerializedName("SurveysEnabled")
    val surveysEnabled: Boolean?,
    @SerializedName("NewProductsEnabled")
    val newProductsEnabled: Boolean?,
    @SerializedName("SpecialOffersEnabled")
    val specialOffersEnabled: Boolean?,
    @SerializedName("MarketingSettings")
    val marketingSettings: MarketingSettings?,
)
