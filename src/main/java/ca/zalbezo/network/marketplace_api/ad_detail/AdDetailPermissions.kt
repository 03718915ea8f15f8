/*
 * Maps the flags an ad detail sends to turn features on or show them, such as reserving, offers,
 * test drives and trade-ins.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each flag is a nullable Boolean, so callers see three states: true, false, or null when the key
 * is absent.
 */
@Keep
data class AdDetailPermissions(
    @SerializedName("EnableReserveVehicle") val enableReserveVehicle: Boolean?,
    @SerializedName("EnableTestDriveRewards") val enableTestDriveRewards: Boolean?,
    @SerializedName("EnableTransparency") val enableTransparency: Boolean?,
    @SerializedName("IsIcoVisible") val isIcoVisible: Boolean?,
    @SerializedName("IsMakeOfferVisible") val isMakeOfferVisible: Boolean?,
    @SerializedName("IsTestDriveVisible") val isTestDriveVisible: Boolean?,
    @SerializedName("IsTradeInVisible") val isTradeInVisible: Boolean?
)
