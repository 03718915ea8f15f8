/*
 * Holds one finance term's rate, cash discount and residual amount, built either from a JSON
 * object or from a VehicleTermDto. Every field defaults to zero when its source value is missing.
 * It is Parcelable and Serializable so one instance can be passed between Android components.
 */
package ca.zalbezo.models.finance_calculator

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
) : Parcelable, Serializable {

    /**
     * Returns [FinanceCalculatorTermInfo] created from JSONObject
     */
    companion object {
        /**
         * The opt getters return the given fallback of 0 when a key is missing or its value cannot
         * be read as a number.
         */
        fun fromJson(json: JSONObject): FinanceCalculatorTermInfo? {
            return try {
                FinanceCalculatorTermInfo(
                    json.optDouble("Rate", 0.0),
                    json.optInt("CashDiscount", 0),
                    json.optInt("ResidualAmount", 0)
                )
            } catch (e: JSONException) {
                TMGLog.eLogErrorAndCrashInDev("at_data", e.message, e, true)
                return null
            }
        }


        /**
         * Null DTO fields become 0, and cash discount and residual amount are narrowed with toInt.
         */
        fun fromVehicleTermDto(vehicleTermDto: VehicleTermDto): FinanceCalculatorTermInfo{
            return FinanceCalculatorTermInfo(
                vehicleTermDto.rate ?: 0.0,
                vehicleTermDto.cashDiscount?.toInt() ?: 0,
                vehicleTermDto.residualAmount?.toInt() ?: 0
            )
        }
    }
}
