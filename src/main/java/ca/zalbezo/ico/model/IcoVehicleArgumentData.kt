package ca.zalbezo.ico.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the data associated with an ICO Vehicle argument.
 *
 * @property icoUrl ICO page URL, if available.
 * @property isTradeIn Indicates whether the ad is for trade-in or not.
 * @property vehicleAdId Vehicle ad ID, if available.
 * @property vehiclePostalCode Vehicle postal code, if available.
 * @property dealerForeignId Dealer ID, if available.
 * @property privateCatId Private category ID, if available.
 * @property icoTappedData Additional data associated with the ICO tapped event.
 */
@Parcelize
data class IcoVehicleArgumentData(
    val isTradeIn: Boolean,
    val vehicleAdId: String?,
    val vehiclePostalCode: String?,
    val dealerForeignId: String?,
    val privateCatId: String?,
    val icoUrl: String?,
    val icoTappedData: IcoTappedData?,
) : Parcelable
