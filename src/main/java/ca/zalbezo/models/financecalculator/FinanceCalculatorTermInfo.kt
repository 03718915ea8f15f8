/*
 * Holds one finance term's rate, cash discount and residual amount, built either from a JSON
 * object or from a VehicleTermDto. Both factories turn absent values into zero. It is Parcelable
 * and Serializable, so it can be passed between Android components.
 */
package ca.zalbezo.models.financecalculator

import android.os.Parcelable
import ca.zalbezo.network.marketplace_api.ad_detail.VehicleTermDto
import ca.zalbezo.utils.TMGLog
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

@Parcelize
data class FinanceCalculatorTermInfo(
    val rate: Double = 0.0,
    val cashDiscount: Int = 0,
    val residualAmount: Int = 0
): Parcelable, Serializable {

    companion object {
        /**
         * Reads the keys "Rate", "CashDiscount" and "ResidualAmount" with opt getters, so a
         * missing key gives 0. On a JSONException it logs through TMGLog and returns null.
         */
        fun fromJson(json: JSONObject): FinanceCalculatorTermInfo? {
            try {
                return FinanceCalculatorTermInfo(
                    rate = json.optDouble("Rate", 0.0),
                    cashDiscount = json.optInt("CashDiscount", 0),
                    residualAmount = json.optInt("ResidualAmount", 0),
                )
            } catch (e: JSONException) {
                TMGLog.eLogErrorAndCrashInDev(
                    "at_data",
                    e.message,
                    e,
                    true
                )

                return null
            }
        }

        /**
         * A null DTO field becomes 0. Cash discount and residual are converted with toInt() before
         * being stored as Int.
         */
        fun fromVehicleTermDto(vehicleTermDto: VehicleTermDto):FinanceCalculatorTermInfo {
            return FinanceCalculatorTermInfo(
                rate = vehicleTermDto.rate ?: 0.0,
                cashDiscount = vehicleTermDto.cashDiscount?.toInt() ?: 0,
                residualAmount = vehicleTermDto.residualAmount?.toInt() ?: 0,
            )
        }
    }
}
