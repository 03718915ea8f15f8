/*
 * Turns an AdDetail listing into display values for a vehicle detail screen: the header location
 * and mileage line, contactless badges, which contact channels are offered and how the message
 * button is set up, financing, insurance and tax labels, formatted names, prices and mileage, and
 * the price badge. The functions are stateless and read the listing together with
 * RemoteConfigFeature flags and a VehicleDetailsConfigProvider. getPriceBadge, getPriceDeltaText
 * and getPriceZoneDrawable all go through getPriceZone, so its threshold order decides the colour,
 * text and icon at once. The contact helpers build on each other: showMessageButtonLabel calls
 * showFloatingMenu, which counts isTextEnabled, isEmailEnabled and isChatEnabled.
 */
package ca.zalbezo.vehicledetails.domain.utils

import android.content.Context
import androidx.compose.ui.graphics.Color
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResourceAnnotatedStyledRaw
import ca.zalbezo.axle.compose.components.common.text.emptyTextResource
import ca.zalbezo.axle.compose.core.axle_Forrester
import ca.zalbezo.axle.compose.core.axle_Jaguar
import ca.zalbezo.axle.compose.core.axle_Spyder
import ca.zalbezo.axle.compose.core.axle_Thunderbird
import ca.zalbezo.axle.compose.core.axle_Tundra
import ca.zalbezo.common.domain.utils.FormattingUtils
import ca.zalbezo.extensions.buildFormattedPrice
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetail
import ca.zalbezo.network.marketplace_api.ad_detail.ChatProvider
import ca.zalbezo.network.marketplace_api.ad_detail.ContactLessBadgeName
import ca.zalbezo.network.marketplace_api.ad_detail.PriceAnalysis
import ca.zalbezo.network.marketplace_api.ad_detail.UpsellType
import ca.zalbezo.network.marketplace_api.ad_detail.contactEmail
import ca.zalbezo.network.marketplace_api.ad_detail.dealBuilderUrl
import ca.zalbezo.network.marketplace_api.ad_detail.isDealerVehicle
import ca.zalbezo.network.marketplace_api.ad_detail.isNewVehicle
import ca.zalbezo.network.marketplace_api.ad_detail.isPrivateVehicle
import ca.zalbezo.network.marketplace_api.ad_detail.isUpSellAvailable
import ca.zalbezo.network.marketplace_api.ad_detail.price
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.StringHelper
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.domain.extensions.province
import ca.zalbezo.vehicledetails.domain.extensions.vehicleCategory
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsConfigProvider
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenu
import ca.zalbezo.vehicledetails.presentation.widgets.ContactLessBadge
import ca.zalbezo.vehicledetails.presentation.widgets.LocationAndMileage
import ca.zalbezo.vehicledetails.presentation.widgets.MessageButtonLabel
import ca.zalbezo.vehicledetails.presentation.widgets.PriceBadge
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.Specs
import ca.zalbezo.vehicledetails.presentation.widgets.shared.PriceZone
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlinx.collections.immutable.persistentListOf

/**
 * Returns false both when the listing has no category and when the category is not a personal
 * vehicle.
 */
private fun isPersonalVehicle(adDetail: AdDetail): Boolean {
    val category = adDetail.vehicleCategory
    return category?.isPersonalVehicle() ?: false
}

/**
 * Returns true only when dealerInfo and its permissions exist and enableTextConnect is true; a
 * null flag counts as false.
 */
fun advertiserTextConnectEnabled(adDetail: AdDetail): Boolean {
    return if (adDetail.dealerInfo?.permissions != null) {
        adDetail.dealerInfo?.permissions?.enableTextConnect ?: false
    } else {
        false
    }
}

fun advertiserTextConnectNumber(adDetail: AdDetail): String? {
    // A missing SMS number is passed on as an empty string, so the result is null unless
    // FormattingUtils cleans it and accepts it as valid.
    return getValidPhoneNumber(adDetail.dealerInfo?.smsPhoneNumber ?: "")
}

/**
 * Returns the cleaned form rather than the input, and only when cleaning gives a non-null value
 * that also passes validation; every other case gives null.
 */
fun getValidPhoneNumber(phone: String?) : String? {
    if (phone == null) { return null }
    val formattedNumber = FormattingUtils.cleanPhoneNumber(phone)
    if (formattedNumber != null && FormattingUtils.isPhoneNumberValid(formattedNumber)) {
        return formattedNumber
    } else {
        return null
    }
}

/**
 * Each map entry becomes one Specs of key and value, in the map's iteration order; a null or empty
 * map gives an empty list.
 */
fun extractSpecifications(specification: Map<String, String>?) : List<Specs> {
    val specs = mutableListOf<Specs>()
    specification?.forEach{
        specs.add(Specs(it.key, it.value))
    }
    return specs
}

fun getHeaderSubTitle(
    adDetail: AdDetail,
    featureEnabled: Boolean
): LocationAndMileage {
    var formattedKilometres: TextResource = emptyTextResource()
    // A missing specInfo, specifications map or "Kilometres" key gives an empty value, which
    // leaves the mileage empty.
    val kilometres = if (adDetail.specInfo?.specifications?.containsKey("Kilometres") == true) {
        adDetail.specInfo?.specifications?.get("Kilometres")
    } else {
        ""
    }
    if (!(kilometres.isNullOrEmpty())) {
        // The stored value must be plain digits for toInt to succeed; for example "45000" is
        // formatted by buildFormattedMileage as "45,000" under the English Canada locale.
        formattedKilometres = buildFormattedMileage(kilometres.toInt()).asTextResource()
    }
    // With the feature off, dealerType is forced to null, so the label stays empty and only the
    // mileage is shown.
    val dealerType = if (featureEnabled) adDetail.dealerInfo?.dealerType else null
    return if (dealerType != null) {
        // Type 1 shows a fixed online-only label, type 2 puts the uppercased location into the
        // delivery string, and any other type shows the uppercased location alone.
        when (dealerType) {
            // Online-only dealer
            1 -> {
                LocationAndMileage(
                    label = R.string.online_only.asTextResource(),
                    km = formattedKilometres
                )
            }
            // Dealer offering delivery
            2 -> {
                LocationAndMileage(
                    label = R.string.location_delivery_available
                        .asTextResource(getLocationLabel(adDetail).uppercase()),
                    km = formattedKilometres
                )
            }
            else -> {
                LocationAndMileage(
                    label = getLocationLabel(adDetail).uppercase().asTextResource(),
                    km = formattedKilometres
                )
            }
        }
    } else {
        LocationAndMileage(
            label = emptyTextResource(),
            km = formattedKilometres
        )
    }
}

fun getContactLessBadges(
    adDetail: AdDetail,
    configProvider: VehicleDetailsConfigProvider
): List<ContactLessBadge> {
    // Stays empty when the ContactlessServices flag is off; otherwise each badge is added only if
    // its own check passes.
    val badgeList = mutableListOf<ContactLessBadge>()

    if (RemoteConfigFeature.ContactlessServices.isEnabled) {
        if (isDigitalRetailAvailable(adDetail)) {
            // Badges are appended in this fixed order: payment calculator, appointment, live chat,
            // trade-in, home test drive, online reservation, then delivery.
            badgeList.add(
                ContactLessBadge(
                    contactlessTextResource = R.string.payment_calculator.asTextResource(),
                    contactLessUpSellsName = ContactLessBadgeName.PAYMENT_CALCULATOR
                )
            )
        }
        if (adDetail.isUpSellAvailable(UpsellType.DealerAppointment.value)) {
            badgeList.add(
                ContactLessBadge(
                    contactlessTextResource = R.string.book_appointment.asTextResource(),
                    contactLessUpSellsName = ContactLessBadgeName.DEALER_APPOINTMENT
                )
            )
        }
        if (isChatEnabled(adDetail)) {
            badgeList.add(
                ContactLessBadge(
                    contactlessTextResource = R.string.live_chat.asTextResource(),
                    contactLessUpSellsName = ContactLessBadgeName.LIVE_CHAT
                )
            )
        }
        if (isIcoGuaranteedTradeAvailable(adDetail, configProvider)) {
            badgeList.add(
                ContactLessBadge(
                    contactlessTextResource = R.string.trade_in_online.asTextResource(),
                    contactLessUpSellsName = ContactLessBadgeName.TRADE_IN
                )
            )
        }
        if (adDetail.isUpSellAvailable(UpsellType.HomeTestDrive.value)) {
            badgeList.add(
                ContactLessBadge(
                    contactlessTextResource = R.string.home_test_drive.asTextResource(),
                    contactLessUpSellsName = ContactLessBadgeName.HOME_TEST_DRIVE
                )
            )
        }
        if (isOnlineReservationAvailable(adDetail, configProvider)) {
            badgeList.add(
                ContactLessBadge(
                    contactlessTextResource = R.string.online_reservation.asTextResource(),
                    contactLessUpSellsName = ContactLessBadgeName.ONLINE_RESERVATION
                )
            )
        }
        if (adDetail.isUpSellAvailable(UpsellType.HomeDelivery.value)) {
            badgeList.add(
                ContactLessBadge(
                    contactlessTextResource = R.string.delivery.asTextResource(),
                    contactLessUpSellsName = ContactLessBadgeName.HOME_DELIVERY
                )
            )
        }
    }

    return badgeList
}

fun isTextEnabled(
    adDetail: AdDetail,
    vehicleDetailsConfigProvider: VehicleDetailsConfigProvider
): Boolean {
    // All four conditions must hold, and the && chain short-circuits, so the phone number lookup
    // runs only after the flag, seller and permission checks pass.
    return (vehicleDetailsConfigProvider.isTextConnectEnabled
            && !adDetail.isPrivateVehicle()
            && advertiserTextConnectEnabled(adDetail)
            && advertiserTextConnectNumber(adDetail) == null)
}

fun isChatEnabled(adDetail: AdDetail): Boolean {
    // Stays false when the Chat flag is off, when the dealer has no chat provider, or when the
    // provider matches none of the four ChatProvider values.
    var chatEnabled = false
    if (RemoteConfigFeature.Chat.isEnabled) {
        val chatProvider = adDetail.dealerInfo?.chatProvider
        if (chatProvider != null) {
            // Each known provider is gated by its own remote config sub-flag, so turning off one
            // vendor leaves the others working.
            when (chatProvider) {
                ChatProvider.CONTACT_AT_ONCE.value -> {
                    chatEnabled = RemoteConfigFeature.Chat.isContactAtOnceEnabled
                }
                ChatProvider.LIVE_PERSON.value -> {
                    chatEnabled = RemoteConfigFeature.Chat.isLivePersonEnabled
                }
                ChatProvider.RAPID_RTC.value -> {
                    chatEnabled = RemoteConfigFeature.Chat.isRapidRTCEnabled
                }
                ChatProvider.GUBAGOO.value -> {
                    chatEnabled = RemoteConfigFeature.Chat.isGubagooEnabled
                }
            }
        }

    }
    return chatEnabled
}

private fun isIcoGuaranteedTradeAvailable(
    adDetail: AdDetail,
    vehicleDetailsConfigProvider: VehicleDetailsConfigProvider
) : Boolean {
    // Requires both the listing's ICO visibility permission and the provider's guaranteed-trade
    // setting; null permissions or a null flag give false.
    if (adDetail.permissions != null) {
        return (adDetail.permissions?.isIcoVisible == true
                && vehicleDetailsConfigProvider.isICOGuaranteedTrade)
    } else {
        return false
    }
}

private fun isOnlineReservationAvailable(
    adDetail: AdDetail,
    configProvider: VehicleDetailsConfigProvider
): Boolean {
    // Reservation is offered only when the listing allows it, the DigitalRetail flag is off, and
    // the listing has no DigitalRetail upsell.
    if (adDetail.permissions != null) {
        return (adDetail.permissions?.enableReserveVehicle == true &&
                RemoteConfigFeature.DigitalRetail.isNotEnabled &&
                !adDetail.isUpSellAvailable(UpsellType.DigitalRetail.value))
    } else {
        return false
    }
}

fun isEmailEnabled(adDetail: AdDetail): Boolean {
    // Email counts as enabled whenever the contactEmail extension returns any non-null address.
    return adDetail.contactEmail() != null
}

fun showFloatingMenu(
    adDetail: AdDetail,
    vehicleDetailsConfigProvider: VehicleDetailsConfigProvider
): Boolean {
    // The menu appears when at least two of text, email and chat are enabled; for example email
    // and chat without text gives true.
    val textEnabled = isTextEnabled(adDetail, vehicleDetailsConfigProvider)
    val emailEnabled = isEmailEnabled(adDetail)
    val chatEnabled = isChatEnabled(adDetail)
    return atLeastTwoTrue(textEnabled, emailEnabled, chatEnabled)
}

fun showMessageButtonLabel(
    adDetail: AdDetail,
    vehicleDetailsConfigProvider: VehicleDetailsConfigProvider
): MessageButtonLabel {
    val textEnabled = isTextEnabled(adDetail, vehicleDetailsConfigProvider)
    val emailEnabled = isEmailEnabled(adDetail)
    // Branch order sets precedence: two or more channels give the floating MESSAGE menu, then
    // email alone, then text alone. Chat alone falls through to the last branch, which disables
    // the button but keeps MESSAGE.
    return if (showFloatingMenu(adDetail, vehicleDetailsConfigProvider)) {
        MessageButtonLabel(
            messageButtonEnabled = true,
            floatingButtonsEnabled = true,
            floatingMenu = FloatingMenu.MESSAGE
        )
    } else if (emailEnabled) {
        MessageButtonLabel(
            messageButtonEnabled = true,
            floatingButtonsEnabled = false,
            floatingMenu = FloatingMenu.EMAIL
        )
    } else if (textEnabled) {
        MessageButtonLabel(
            messageButtonEnabled = true,
            floatingButtonsEnabled = false,
            floatingMenu = FloatingMenu.TEXT
        )
    } else {
        MessageButtonLabel(
            messageButtonEnabled = false,
            floatingButtonsEnabled = false,
            floatingMenu = FloatingMenu.MESSAGE
        )
    }
}

fun isVehicleEligibleForInsurance(adDetail: AdDetail): Boolean {
    // Province and category come from extension properties and are passed unchanged to the shared
    // InsuranceEligibility instance, which makes the decision.
    val province = adDetail.province
    val vehicleCategory = adDetail.vehicleCategory

    // Check if the AdDetail vehicle is eligible for insurance.
    return InsuranceEligibility.instance.isEligible(province, vehicleCategory)
}

fun isVehicleEligibleForFinancing(adDetail: AdDetail, financeCalculatorDataV2: FinanceCalculatorDataV2?): Boolean {
    // True when neither a finance nor a lease incentive is present; a null data object also makes
    // it true, but that case is already rejected by the first check below.
    val noDealerIncentiveInfo: Boolean =
        financeCalculatorDataV2?.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Finance) == null &&
                financeCalculatorDataV2?.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Lease) == null

    //Verify that the finance calculator data is available
    //Verify that the vehicle is a personal vehicle
    //Verify that the vehicle is an dealer car
    //Verify that a finance or lease incentive exists
    return financeCalculatorDataV2 != null
            && isPersonalVehicle(adDetail)
            && adDetail.isDealerVehicle()
            && !noDealerIncentiveInfo

}

/**
 * Counts the true inputs and returns true for two or three; for example (true, false, true) gives
 * a count of 2 and true, and (false, false, true) gives 1 and false.
 */
private fun atLeastTwoTrue(showOne: Boolean, showTwo: Boolean, showThree: Boolean): Boolean {
    var trueCount = 0
    for (i in listOf(
        showOne,
        showTwo,
        showThree
    )) {
        trueCount += if (i) 1 else 0
    }
    return trueCount > 1
}

fun getPriceBadge(adDetail: AdDetail) : PriceBadge {
    val priceAnalysis: PriceAnalysis? = adDetail.priceAnalysis
    val vehicleDetailsPrice = adDetail.price()
    // The colour and text use the zone directly, while the icon first checks
    // isPriceAnalysisUsable, so a badge can have a zone colour but fall back to another icon.
    val priceZone = getPriceZone(priceAnalysis, vehicleDetailsPrice)
    return PriceBadge(
        priceBadgeId = getPriceBadgeIcon(adDetail),
        priceBadgeText = getPriceDeltaText(priceAnalysis, vehicleDetailsPrice),
        priceBadgeColor = getPriceZoneColor(priceZone)
    )
}

/**
 * Returns the color to use for the [PriceZone].
 */
private fun getPriceZoneColor(priceZone: PriceZone): Color {
    // NO_GUIDANCE and any other zone fall to axle_Spyder.
    return when(priceZone) {
        PriceZone.GREAT -> axle_Forrester
        PriceZone.GOOD -> axle_Tundra
        PriceZone.ABOVE -> axle_Jaguar
        PriceZone.FAIR -> axle_Thunderbird
        else -> axle_Spyder
    }
}

fun getHalfWidthOfIndicator(context: Context) : Float {
    val drawable = context.getDrawable(R.drawable.union)
    // A drawable that cannot be loaded falls back to 0.32; either value is divided by 2000, so a
    // width of 64 gives 0.032.
    return (drawable?.intrinsicWidth?.toFloat() ?: 0.32f) / 2000
}

/**
 * Returns the PriceZone the given price falls into according to the price analysis thresholds.
 */
fun getPriceZone(priceAnalysis: PriceAnalysis?, price: Double): PriceZone {
    //  Without a price analysis there is no guidance
    if (priceAnalysis == null) {
        return PriceZone.NO_GUIDANCE
    }
    // Despite its name, marketAvg holds the listing price passed in, not the analysis market
    // average.
    val marketAvg = price
    //  Compare against the fair, good and great thresholds in turn
    val fair = priceAnalysis.fair
    val good = priceAnalysis.good
    val great = priceAnalysis.great
    // Without a positive Great threshold there is no guidance, whatever the price.
    if (great == null || great <= 0) {
        return PriceZone.NO_GUIDANCE
    }
    // Thresholds are checked from the highest down, so fair must be above good and good above
    // great for each band to be reached. With fair=30000, good=28000, great=26000, a price of
    // 29000 is FAIR, 27000 is GOOD and 25000 is GREAT. A null Fair or Good threshold throws here.
    return if (marketAvg > fair!!) {
        PriceZone.ABOVE
    } else if (marketAvg > good!!) {
        PriceZone.FAIR
    } else if (marketAvg > great!!) {
        PriceZone.GOOD
    } else if (great > 0) {
        PriceZone.GREAT
    } else {
        PriceZone.NO_GUIDANCE
    }
}

/**
 * Returns the text describing the price as below or above the market for the price's zone.
 */
private fun getPriceDeltaText(priceAnalysis: PriceAnalysis?, price: Double): TextResource {
    val priceZone: PriceZone =
        getPriceZone(priceAnalysis, price)
    // No zone means no text, even when a market average is present.
    if (priceZone == PriceZone.NO_GUIDANCE)
        return emptyTextResource()
    // The delta text shows the difference from the market average, formatted with no decimals. A
    // missing market average or an empty or null format result leaves the badge with no text.
    val delta: CharSequence? = priceAnalysis?.marketAvgPrice?.let {
        // abs makes the delta unsigned, so prices of 27000 and 30000 against a market average of
        // 28500 both give 1500; the zone alone chooses below or above wording.
        StringHelper.formatCurrency(abs(price - it), 0)
    }
    if (delta == null || delta.isEmpty())
        return emptyTextResource()
    // GREAT and GOOD use the below-market string, while ABOVE and FAIR use the above-market
    // string.
    return when (priceZone) {
        PriceZone.GREAT, PriceZone.GOOD -> {
            R.string.price_delta_below_market.asTextResourceAnnotatedStyledRaw(persistentListOf(), delta)
        }
        PriceZone.ABOVE, PriceZone.FAIR -> {
            R.string.price_delta_above_market.asTextResourceAnnotatedStyledRaw(persistentListOf(), delta)
        }
        else -> {
            emptyTextResource()
        }
    }
}

private fun getPriceZoneDrawable(adDetail: AdDetail): Int {
    val priceAnalysis: PriceAnalysis? = adDetail.priceAnalysis
    val price = adDetail.price()
    // Returns 0 when there is no price analysis or the zone has no matching drawable, such as
    // NO_GUIDANCE.
    return priceAnalysis?.let {
        when (getPriceZone(priceAnalysis, price)) {
            PriceZone.GREAT -> R.drawable.price_great
            PriceZone.GOOD -> R.drawable.price_good
            PriceZone.ABOVE -> R.drawable.price_above_avg
            PriceZone.FAIR -> R.drawable.price_fair
            else -> 0
        }
    } ?: 0
}

private fun getPriceBadgeIcon(adDetail: AdDetail) : Int {
    val priceAnalysis: PriceAnalysis? = adDetail.priceAnalysis
    val price = adDetail.price()
    // Priority runs from a usable price analysis (zone icon) to new vehicle, then private seller,
    // and 0 when none applies.
    return when {
        (priceAnalysis != null && isPriceAnalysisUsable(priceAnalysis, price)) -> getPriceZoneDrawable(adDetail)
        adDetail.isNewVehicle() -> R.drawable.new_vehicle
        adDetail.isPrivateVehicle() -> R.drawable.private_seller_vdp
        else -> 0
    }
}

private fun isPriceAnalysisUsable(priceAnalysis: PriceAnalysis, price: Double): Boolean {
    // Requires positive prices and strictly ordered fair > good > great thresholds
    return priceAnalysis.marketAvgPrice!! > 0
            && price > 0 && priceAnalysis.great!! > 0 &&
            priceAnalysis.fair!! > priceAnalysis.good!! && priceAnalysis.good!! > priceAnalysis.great!!

}

fun getTaxAndLicense(adDetail: AdDetail): TextResource {
    val province = adDetail.province

    // Only personal vehicles get a label: Manitoba and Alberta show taxes only, other provinces
    // show taxes and licensing, and any other vehicle gets empty text.
    if (isPersonalVehicle(adDetail)) {
        return when (province) {
            Province.Manitoba, Province.Alberta -> R.string.taxes.asTextResource()
            else -> R.string.taxes_and_licensing.asTextResource()
        }
    }
    return emptyTextResource()
}

fun buildFullVehicleName(adDetail: AdDetail): TextResource {
    // A missing specInfo or any missing year, make or model is passed as an empty argument, not as
    // null.
    return R.string.vehicle_name.asTextResourceAnnotatedStyledRaw(
        persistentListOf(),
        adDetail.specInfo?.year ?: "",
        adDetail.specInfo?.make ?: "",
        adDetail.specInfo?.model ?: ""
    )
}

fun buildFormattedPrice(context: Context, price: Int) : TextResource {
    // Formatting is handed to the Int buildFormattedPrice extension, and the resulting text is
    // wrapped as a TextResource.
    return price.buildFormattedPrice(context).asTextResource()
}

fun buildFormattedMileage(mileage: Int) : String {
    // French Canadian locale when the app is in French, otherwise English Canada; the integer
    // format adds the locale's digit grouping.
    val locale : Locale = if (AndroidUtils.isFrench) Locale.CANADA_FRENCH else Locale.CANADA
    return NumberFormat.getIntegerInstance(locale).format(mileage)
}

fun fullVehicleNameWithTrim(
    adDetail: AdDetail
): TextResource {
    // Same as buildFullVehicleName with the trim added as a fourth argument, also empty when
    // missing.
    return R.string.vehicle_name_trim.asTextResourceAnnotatedStyledRaw(
        persistentListOf(),
        adDetail.specInfo?.year ?: "",
        adDetail.specInfo?.make ?: "",
        adDetail.specInfo?.model ?: "",
        adDetail.specInfo?.trim ?: ""
    )
}

fun getLocationLabel(adDetail: AdDetail): String {
    // With dealerInfo present, both parts give an uppercased "CALGARY, AB", while a single city or
    // province is returned unchanged and neither gives "".
    val locationLabel = adDetail.dealerInfo?.let { dealerInfo ->
        val city = dealerInfo.city
        val province = dealerInfo.province
        when {
            city != null && province != null -> {
                "$city, $province".uppercase()
            }
            city != null -> {
                city
            }
            province != null -> {
                province
            }
            else -> {
                ""
            }
        }
    }

    // The listing's province enum name, uppercased, is used only when dealerInfo itself is null,
    // not when it has no city or province.
    return locationLabel ?: adDetail.province.name.uppercase()
}

private fun isDigitalRetailAvailable(adDetail: AdDetail): Boolean {
    // Both the deal builder check and the DigitalRetail upsell must hold for the payment
    // calculator badge.
    return isDealBuilderEnabled(adDetail)
            && adDetail.isUpSellAvailable(UpsellType.DigitalRetail.value)
}

fun isTelephoneAvailable(context: Context): Boolean {
    // Passes the decision to AndroidUtils; this file adds no extra check.
    return AndroidUtils.isTelephoneServiceAvailable(context)
}

fun isDealBuilderEnabled(adDetail: AdDetail): Boolean {
    // A null or blank deal builder URL gives false whatever the DealBuilder flag says.
    return adDetail.dealBuilderUrl?.isNotBlank() == true &&
            RemoteConfigFeature.DealBuilder.isEnabled
}
