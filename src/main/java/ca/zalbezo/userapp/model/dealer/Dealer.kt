/*
 * Models a dealer as a data class that can be built three ways: directly, from a raw API JSON
 * object through fromApiJson, or from a DealerDetail through from. Construction derives dealerId,
 * debugString and fullAddressString once from the constructor values.
 * formattedPhoneNumbersArrayList, by contrast, is rebuilt from app resources on every read. Nested
 * enums supply the JSON key names, the numeric dealer types and the chat providers. Companion
 * helpers map raw ints and strings onto those enums and fall back to null or NONE when nothing
 * matches.
 */
package ca.zalbezo.userapp.model.dealer

import androidx.annotation.VisibleForTesting
import ca.zalbezo.android.ATApp
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.dealer.DealerDetail
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.model.Address
import ca.zalbezo.userapp.model.transparency.DealerEvent
import ca.zalbezo.userapp.model.transparency.DealerPermissions
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.utils.StringHelper
import java.io.Serializable
import org.json.JSONObject

// region Data Class

/**
 * Representation of a dealer
 */
@Deprecated(
    message = "Deprecated See https://issues.example/browse/APP-16676",
    replaceWith = ReplaceWith("DealerDetail", "ca.zalbezo.network.marketplaceapi.dealer.DealerDetail")
)
/**
 * Equality, hashCode, toString and copy come only from these constructor parameters, including the
 * var ones. The properties derived in the body are left out, and copy recomputes them from the
 * copied values. The latitude default is Double.MAX_VALUE and the longitude default is
 * Double.MIN_VALUE. Both converters reuse those same values when coordinates are missing, so code
 * that checks for absent coordinates must compare against exactly these constants.
 */
data class Dealer @JvmOverloads constructor(val name: String? = null,
                  val address: String? = null,
                  val city: String? = null,
                  val province: String? = null,
                  val mainPhoneNumber: String? = null,
                  val usedVehiclePhoneNumber: String? = null,
                  val newVehiclePhoneNumber: String? = null,
                  val smsPhoneNumber: String? = null,
                  val emailAddress: String? = null,
                  val latitude: Double = Double.MAX_VALUE,
                  val longitude: Double = Double.MIN_VALUE,
                  val postalCode: String? = null,
                  val logoUrl: String? = null,
                  val foreignId: String? = null,
                  val sourceId: Int = 0,
                  val dealerTrust: ArrayList<String>? = null,
                  val dealerPermissions: DealerPermissions? = null,
                  val dealerEvent: DealerEvent? = null,
                  val enableNewCarImageLibrary: Boolean = false,
                  val chatProvider: ChatProvider = ChatProvider.NONE,
                  var googleReviewRating: Float = 0f,
                  var googleMapsLinkURL: String? = null,
                  var isVirtualDealer: Boolean = false,
                  var dealerType: DealerType? = null) : Serializable {

    // Passes null as name and leaves every other field at its default, so dealerEvent is the only
    // value this constructor sets.
    @VisibleForTesting
    constructor(dealerEvent: DealerEvent) : this(null, dealerEvent = dealerEvent)

    // endregion

    // region Public Properties

    val dealerId = CompositeId(foreignId, sourceId)

    // Built once at construction from vals, so it cannot drift from the dealer's data. A missing
    // permissions object, trust list or event prints as empty text after its label rather than as
    // "null".
    val debugString: String = """DealerPermissions: ${dealerPermissions?.debugString ?: ""}
               DealerTrustCount: ${dealerTrust?.size ?: ""}
               DealerEventUrl:${dealerEvent?.imageUrl ?: ""}
               """.trimIndent()

    // Computed once at construction from the val address fields, so it stays consistent for the
    // life of the object, and copy rebuilds it.
    val fullAddressString = Address().apply {
        setStreeAddress(address)
        this.city = this@Dealer.city
        this.province = this@Dealer.province
        this.postcode = postalCode
    }.toString()

    val formattedPhoneNumbersArrayList: ArrayList<String>
        get() {
            // Resources are fetched from the application singleton on every read, and a fresh list
            // is returned each time, so a caller may change its list without affecting other
            // callers.
            val context = ATApp.getApp().resources
            return ArrayList<String>().apply {
                // The new-vehicle number is added before the used-vehicle number, and each is
                // added only when it is not empty, so the list holds zero, one or two entries.
                // Each number first gets a prefix if needed, then is formatted, then is joined to
                // its localized label with the delimiter, giving entries shaped like label + ": "
                // + formatted number.
                if (StringHelper.isNotEmpty(newVehiclePhoneNumber)) {
                    val prefixedNumber = StringHelper.formatPhoneNumberWithPrefixIfNecessary(newVehiclePhoneNumber)
                    val formattedNumber = StringHelper.formatPhoneNumber(prefixedNumber)
                    add("${context.getString(R.string.new_vehicles)}${PHONE_NUMBER_LABEL_DELIMITER}${formattedNumber}")
                }

                if (StringHelper.isNotEmpty(usedVehiclePhoneNumber)) {
                    val prefixedNumber = StringHelper.formatPhoneNumberWithPrefixIfNecessary(usedVehiclePhoneNumber)
                    val formattedNumber = StringHelper.formatPhoneNumber(prefixedNumber)
                    add("${context.getString(R.string.used_vehicles)}${PHONE_NUMBER_LABEL_DELIMITER}${formattedNumber}")
                }
            }
        }

    // endregion

    /**
     * Looks up the DealerType for a numeric value; does not change this dealer.
     */
    fun setDealerType(dealerType: Int): DealerType? = findByValue(dealerType)

    // region Constants

    companion object {
        // Separator placed between the label and the number in each entry of
        // formattedPhoneNumbersArrayList.
        const val PHONE_NUMBER_LABEL_DELIMITER = ": "
        // Scans the entries in declaration order and returns the first whose value matches, or
        // null when none does. For example, 2 gives Hybrid and 3 gives null.
        private fun findByValue(value: Int): DealerType? {
            return DealerType.values().firstOrNull {
                it.value == value
            }
        }

        @JvmStatic
        fun fromApiJson(apiJson: JSONObject?): Dealer? {
            // A null JSON object yields a null dealer rather than an empty one. Every key is read
            // under its DealerApiKey name, so the JSON must use exactly those spellings, such as
            // "MainPhoneNumber".
            return apiJson?.let {
                // Missing keys fall back as follows: SourceId gives 0, the booleans give false,
                // and ChatProvider gives "" from optString, which maps to NONE. A missing
                // DealerType gives optInt 0, which findByValue maps to Traditional rather than
                // null. Permissions and event are parsed from this same top-level object, not from
                // a nested key.
                Dealer(
                    name = StringHelper.getStringFromJSON(it, DealerApiKey.Name.name),
                    address = StringHelper.getStringFromJSON(it, DealerApiKey.Address.name),
                    city = StringHelper.getStringFromJSON(it, DealerApiKey.City.name),
                    province = StringHelper.getStringFromJSON(it, DealerApiKey.Province.name),
                    mainPhoneNumber = StringHelper.getStringFromJSON(it, DealerApiKey.MainPhoneNumber.name),
                    usedVehiclePhoneNumber = StringHelper.getStringFromJSON(it, DealerApiKey.UsedVehiclePhoneNumber.name),
                    newVehiclePhoneNumber = StringHelper.getStringFromJSON(it, DealerApiKey.NewVehiclePhoneNumber.name),
                    smsPhoneNumber = StringHelper.getStringFromJSON(it, DealerApiKey.SMSPhoneNumber.name),
                    emailAddress = StringHelper.getStringFromJSON(it, DealerApiKey.EmailAddress.name),
                    latitude = it.optDouble(DealerApiKey.Latitude.name, Double.MAX_VALUE),
                    longitude = it.optDouble(DealerApiKey.Longitude.name, Double.MIN_VALUE),
                    postalCode = StringHelper.getStringFromJSON(it, DealerApiKey.PostalCode.name),
                    logoUrl = StringHelper.getStringFromJSON(it, DealerApiKey.LogoUrl.name),
                    foreignId = StringHelper.getStringFromJSON(it, DealerApiKey.ForeignId.name),
                    sourceId = it.optInt(DealerApiKey.SourceId.name),
                    dealerTrust = StringHelper.getArrayListStringFromJSONArray(it.optJSONArray(DealerApiKey.DealerTrust.name)),
                    dealerPermissions = DealerPermissions.fromJson(it),
                    dealerEvent = DealerEvent.fromJson(it),
                    googleReviewRating = it.optDouble(DealerApiKey.GoogleReviewRating.name, 0.0).toFloat(),
                    googleMapsLinkURL = StringHelper.getStringFromJSON(it, DealerApiKey.GoogleMapsLinkURL.name),
                    enableNewCarImageLibrary = it.optBoolean(DealerApiKey.EnableNewCarImageLibrary.name),
                    chatProvider = ChatProvider.fromString(it.optString(DealerApiKey.ChatProvider.name)),
                    isVirtualDealer = it.optBoolean(DealerApiKey.IsVirtualDealer.name),
                    dealerType = findByValue(it.optInt(DealerApiKey.DealerType.name))
                )
            }
        }

        /**
         * When the feature is enabled, returns the dealer type (traditional=0, virtual=1, hybrid=2) taken from the
         * vehicle's dealer info, or else from the vehicle's dealer type value; otherwise returns null.
         */
        @JvmStatic
        fun getDealerTypeIfFeatureEnabled(isFeatureEnabled: Boolean, vehicle: ATVehicle): DealerType? {
            // When dealerInfo exists, its dealerType is returned even if it is null; the
            // vehicle.dealerType fallback runs only when dealerInfo itself is null. With the flag
            // off, the result is null whatever the vehicle holds.
            var type: DealerType? = null
            if (isFeatureEnabled) {
                if (vehicle.dealerInfo != null) {
                    vehicle.dealerInfo?.let {
                        type = it.dealerType
                    }
                } else {
                    type = findByValue(vehicle.dealerType)
                }
            }

            return type
        }

        // Only the listed fields are copied. foreignId and sourceId stay null and 0, so dealerId
        // is built from those defaults. Trust, event, rating, maps link, virtual flag and
        // dealerType also keep their defaults, and a null chatProvider becomes "", which maps to
        // NONE.
        @JvmStatic
        fun from(dealerDetail: DealerDetail): Dealer = Dealer(
            name = dealerDetail.name,
            address = dealerDetail.address,
            city = dealerDetail.city,
            province = dealerDetail.province,
            mainPhoneNumber = dealerDetail.mainPhoneNumber,
            usedVehiclePhoneNumber = dealerDetail.usedVehiclePhoneNumber,
            newVehiclePhoneNumber = dealerDetail.newVehiclePhoneNumber,
            smsPhoneNumber = dealerDetail.smsPhoneNumber,
            emailAddress = dealerDetail.emailAddress,
            latitude = dealerDetail.latitude ?: Double.MAX_VALUE,
            longitude = dealerDetail.longitude ?: Double.MIN_VALUE,
            postalCode = dealerDetail.postalCode,
            logoUrl = dealerDetail.logoUrl,
            dealerPermissions = dealerDetail.permissions?.let { DealerPermissions.from(it) },
            chatProvider = ChatProvider.fromString(dealerDetail.chatProvider ?: "")
        )
    }

    /**
     * Represents the json keys for DealerInfo obtained from Api
     */
    enum class DealerApiKey {
        /**
         * Each constant's name is used verbatim as a JSON key through .name, so renaming a
         * constant changes which key fromApiJson reads.
         */
        DealerInfo,
        Name,
        Address,
        City,
        Province,
        MainPhoneNumber,
        UsedVehiclePhoneNumber,
        NewVehiclePhoneNumber,
        SMSPhoneNumber,
        EmailAddress,
        Latitude,
        Longitude,
        PostalCode,
        LogoUrl,
        ForeignId,
        SourceId,
        DealerTrust,
        GoogleReviewRating,
        GoogleMapsLinkURL,
        EnableNewCarImageLibrary,
        ChatProvider,
        IsVirtualDealer,
        DealerType
    }

    /**
     * Represents the DealerType with its numeric value
     */
    enum class DealerType(val value: Int) {
        /**
         * Lookups match on value, so each value must stay distinct. With a duplicate, only the
         * entry declared first could ever be returned.
         */
        Traditional( 0 ),
        Virtual( 1 ),
        Hybrid( 2 )
    }

    // endregion

    enum class ChatProvider {
        /**
         * NONE is the result for any chat value fromString does not recognise.
         */
        NONE,
        CONTACT_AT_ONCE,
        LIVE_PERSON,
        RAPID_RTC,
        GUBAGOO;

        companion object {
            /**
             * Maps a chat provider value to a ChatProvider; unknown or null values give NONE
             */
            fun fromString(chatValue: String?): ChatProvider {
                // Matching is exact and case-sensitive: "LivePerson" gives LIVE_PERSON, while
                // "liveperson" or "LIVE_PERSON" gives NONE.
                return when(chatValue) {
                    "LivePerson" -> LIVE_PERSON
                    "RapidRTC" -> RAPID_RTC
                    "ContactAtOnce" -> CONTACT_AT_ONCE
                    "Gubagoo" -> GUBAGOO
                    else -> NONE
                }
            }
        }
    }
}
