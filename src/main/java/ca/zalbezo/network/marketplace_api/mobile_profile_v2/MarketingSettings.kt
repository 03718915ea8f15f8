/*
 * Gson model of the marketing context sent inside MREProfilePayload. Each field is a raw string,
 * so callers pass an enum's value rather than the enum itself. The nested Page, Location and
 * Device enums list the strings that can be sent.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MarketingSettings(

    @SerializedName("Location")
    val locationRaw: String?,

    @SerializedName("Page")
    val pageRaw: String?,

    @SerializedName("Device")
    val deviceRaw: String?,
) {

    /**
     * Wire strings use underscores; for example, PreferenceCentre sends Preference_Centre.
     */
    @Keep
    enum class Page(val value: String) {
        NotSet("Not_Set"),

        SRP("SRP"),

        VDP("VDP"),

        Global("Global"),

        ContactUs("Contact_Us"),

        ICO("ICO"),

        PreferenceCentre("Preference_Centre"),

        UnSubscribePage("UnSubscribe_Page"),
    }

    @Suppress("unused")
    @Keep
    enum class Location(val value: String) {
        NotSet("Not_Set"),

        SaveSearchTop("Save_Search_Top"),

        SaveSearchBottom("Save_Search_Bottom"),

        SimilarVehicleBottom("Similar_Vehicle_Bottom"),

        PriceDropBell("Price_Drop_Bell"),

        LeadsForm("Leads_Form"),

        PaymentForm("Payment_Form"),

        CarfaxForm("Carfax_Form"),

        GalleryModalForm("Gallery_Form"),

        Footer("Footer"),

        Form("Form"),

        PreferenceCentre("Preference_Centre"),

        UnSubscribePage("UnSubscribe_Page"),

        SaveSearchFAB("Save_Search_FAB"),

        SaveVehicle("Save_Vehicle"),
    }

    @Keep
    enum class Device(val value: String) {
        Android("Android"),
    }
}
