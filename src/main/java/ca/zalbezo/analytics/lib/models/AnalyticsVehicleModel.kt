package ca.zalbezo.analytics.lib.models

import ca.zalbezo.analytics.lib.values.AnalyticChatProvider
import ca.zalbezo.analytics.lib.values.AnalyticsVehicleCategory
import java.io.Serializable

/**
 * Data holder for vehicle details for analytics purposes.
 *
 * @property id - Vehicle's unique identifier
 * @property province - Province where the vehicle is located at
 * @property generatedSearchPostalCode - Search postal code generated for the search
 * @property userInputSearchPostalCode - Search postal code entered by the user
 * @property latLon - Latitude & Longitude of the vehicle location
 * @property price - Vehicle price
 * @property isPrivate - Flag that indicates if the vehicle is private
 * @property category - [AnalyticsVehicleCategory]. Default [AnalyticsVehicleCategory.UNKNOWN]
 * @property year - Vehicle model year
 * @property make - Vehicle make
 * @property model - Vehicle model
 * @property condition - [Condition] of a vehicle
 * @property dealerId - Dealer ID
 * @property priceAnalysis - [PriceAnalysis] of the vehicle price
 * @property isSponsored - Flag to identify if the ad is sponsored
 * @property isActiveXPL - Boolean representing whether the vehicle inventory's XPL provision is on
 * @property isActiveHL - Boolean representing whether the vehicle inventory's HL provision is on
 * @property isActiveMobileBoost - Boolean representing whether the vehicle inventory's MobileBoost provision is on
 * @property isActiveTopAd - Boolean representing whether the vehicle inventory's TopAd provision is on
 * @property isActiveTopSpot - Boolean representing whether the vehicle inventory's TopSpot provision is on
 * @property isActiveSwipePro - Boolean representing whether the vehicle inventory's SwipePro provision is on
 * @property hasPplProvision - Boolean representing whether the vehicle inventory's PPL provision is present
 * @property hasPlProvision - Boolean representing whether the vehicle inventory's PL provision is present
 * @property hasXplProvision - Boolean representing whether the vehicle inventory's XPL provision is present
 * @property hasHlProvision - Boolean representing whether the vehicle inventory's HL provision is present
 * @property hasMobileBoostProvision - Boolean representing whether the vehicle inventory's MobileBoost provision is present
 * @property hasTopAdProvision - Boolean representing whether the vehicle inventory's TopAd provision is present
 * @property hasTopSpotProvision - Boolean representing whether the vehicle inventory's TopSpot provision is present
 * @property hasSwipeProProvision - Boolean representing whether the vehicle inventory's SwipePro provision is present
 * @property isFinanceEnabled - Boolean representing whether the vehicle inventory's Finance is available
 * @property isCreditConnect - Boolean representing whether the vehicle inventory's Credit Connect is available
 * @property isFreemium - Boolean representing whether the vehicle inventory's Freemium is available
 * @property isInDemand - Boolean representing whether the vehicle inventory's In Demand is available
 * @property ppgId - PPG ID that has been resulted for the vehicle inventory
 * @property hasBookAppointment - Boolean representing whether the vehicle inventory's Book An Appointment Option is available
 * @property hasDigitalRetail - Boolean representing whether the vehicle inventory's Digital Retail is available
 * @property hasLiveChat - Boolean representing whether the vehicle inventory's Live Chat is available
 * @property hasVirtualAppraisal - Boolean representing whether the vehicle inventory's Virtual Appraisal is available
 * @property hasHomeTestDrive - Boolean representing whether the vehicle inventory's Home Test Drive is available
 * @property hasOnlineReservation - Boolean representing whether the vehicle inventory's Online Reservation is available
 * @property hasDelivery - Boolean representing whether the vehicle inventory's Delivery is available
 * @property hasContactlessBadge - Boolean representing whether the vehicle inventory features a contactless badge
 * @property hasPaymentCalculatorBadge - Boolean representing whether the vehicle inventory features a payment calculator badge
 * @property hasEasyFinancingBadge - Boolean representing whether the vehicle inventory features a easy financing badge
 * @property hasTryBeforeYouBuyBadge - Boolean representing whether the vehicle inventory features a try before you buy badge
 * @property hasMoneyBackGuaranteeBadge - Boolean representing whether the vehicle inventory features a money back guarantee badge
 * @property isStrikethrough - Boolean representing whether the vehicle inventory's price strikethrough is present or not
 * @property isVehicleSpecialist - Boolean representing whether the vehicle inventory's vehicle specialist is available
 * @property mediaType - Media type that is present for the vehicle ad
 * @property chatProvider - [AnalyticChatProvider] that was used for the chat button
 * @property numberOfPhotos - Number of photos for the ad
 * @property prequalification - The credit prequalification status
 */
data class AnalyticsVehicleModel(
    val id: String = EMPTY_VEHICLE_ID,
    val province: Province? = null,
    val generatedSearchPostalCode: String? = null,
    val userInputSearchPostalCode: String? = null,
    val latLon: LatLon? = null,
    val price: Long? = null,
    // Public or private seller
    val isPrivate: Boolean? = null,
    val category: AnalyticsVehicleCategory? = AnalyticsVehicleCategory.UNKNOWN,
    val year: Int? = null,
    val make: String? = null,
    val model: String? = null,
    val condition: Condition? = null,
    val dealerId: String? = null,
    val priceAnalysis: PriceAnalysis? = null,
    val isSponsored: Boolean? = null,
    val isActiveXPL: Boolean? = null,
    val isActiveHL: Boolean? = null,
    val isActiveMobileBoost: Boolean? = null,
    val isActiveTopAd: Boolean? = null,
    val isActiveTopSpot: Boolean? = null,
    val isActiveSwipePro: Boolean? = null,
    val hasPlProvision: Boolean? = null,
    val hasPplProvision: Boolean? = null,
    val hasXplProvision: Boolean? = null,
    val hasHlProvision: Boolean? = null,
    val hasMobileBoostProvision: Boolean? = null,
    val hasTopAdProvision: Boolean? = null,
    val hasTopSpotProvision: Boolean? = null,
    val hasSwipeProProvision: Boolean? = null,
    val isStrikethrough: Boolean? = null,
    val isVehicleSpecialist: Boolean? = null,
    val isFinanceEnabled: Boolean? = null,
    val isCreditConnect: Boolean? = null,
    val isFreemium: Boolean? = null,
    val isInDemand: Boolean? = null,
    val ppgId: String? = null,
    val hasBookAppointment: Boolean? = null,
    val hasDigitalRetail: Boolean? = null,
    val hasLiveChat: Boolean? = null,
    val hasVirtualAppraisal: Boolean? = null,
    val hasHomeTestDrive: Boolean? = null,
    val hasOnlineReservation: Boolean? = null,
    val hasDelivery: Boolean? = null,
    val hasContactlessBadge: Boolean = false,
    val hasPaymentCalculatorBadge: Boolean = false,
    val hasEasyFinancingBadge: Boolean = false,
    val hasTryBeforeYouBuyBadge: Boolean = false,
    val hasMoneyBackGuaranteeBadge: Boolean = false,
    val mediaType: String = "",
    val chatProvider: AnalyticChatProvider = AnalyticChatProvider.NONE,
    val numberOfPhotos: String? = null,
    val prequalification: String? = null,
) : Serializable {

    // The model holds a null condition when it is not known, so no UNKNOWN constant is needed.
    enum class Condition {
        NEW,
        USED,
        DAMAGED;
    }

    // Coordinates are non-null Doubles; a vehicle with no known location has a null latLon on the
    // model rather than a LatLon holding placeholder values. It implements Serializable because
    // AnalyticsVehicleModel is Serializable and holds it as a field.
    data class LatLon(
        val lat: Double,
        val lon: Double,
    ) : Serializable {

        /**
         * Renders the coordinates as "lat,lon" with no space, e.g. lat 43.65 and lon -79.38 give
         * "43.65,-79.38". Code that reads this text relies on the comma order, so changing the
         * format changes every value built from it.
         */
        override fun toString(): String = "$lat,$lon"
    }

    // NONE is a real value here, separate from a null priceAnalysis on the model, so "analysed
    // with no result" and "not provided" stay distinguishable.
    enum class PriceAnalysis {
        NONE,
        GREAT_PRICE,
        NO_GUIDANCE,
        FAIR_PRICE,
        GOOD_PRICE,
        ABOVE_AVERAGE;
    }

    // Constant names double as the lookup keys for findOrNull, so renaming a constant changes
    // which input strings are accepted.
    enum class Province {
        NL,
        PE,
        NS,
        NB,
        QC,
        ON,
        MB,
        SK,
        AB,
        BC,
        YT,
        NT,
        NU;

        companion object {
            /**
             * Maps a string to a province by exact enum name, so only the upper-case two-letter
             * codes match ("ON" works, "on" or "Ontario" do not). Any other input, including an
             * empty string, gives null instead of throwing, so callers can treat unknown provinces
             * as absent.
             */
            fun findOrNull(province: String): Province? =
                try {
                    Province.valueOf(province)
                } catch (ex: IllegalArgumentException) {
                    // valueOf throws IllegalArgumentException when no constant has the given name;
                    // catching only that exception keeps unrelated failures visible while turning
                    // a bad code into null.
                    null
                }
        }
    }

    // True when this is the placeholder empty vehicle
    fun isEmptyVehicle(): Boolean = id == EMPTY_VEHICLE_ID

    // The placeholder id is private, so isEmptyVehicle is the only way to test for the empty
    // vehicle. Any model built without an id gets this value through the constructor default,
    // which means a default-constructed instance always reports itself as empty.
    companion object {
        // Id of the placeholder empty vehicle
        private const val EMPTY_VEHICLE_ID = "EMPTY_VEHICLE"
    }
}
