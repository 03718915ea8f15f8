/*
 * Converts the app's vehicle model into the analytics library's vehicle model, for one vehicle or
 * for a list. mapATVehicleToAnalyticVehicle drives the work, filling each field directly or
 * through the private helpers for media types, chat provider, category, price zone and
 * coordinates, plus the public getPostalCode and getPriceAnalysis. Coordinates and postal codes go
 * through shared preferences: values found on a vehicle are stored there, and a later vehicle
 * without them gets the last stored value, so the output depends on the order in which vehicles
 * are mapped. Remote config flags, Firebase config and the vehicle's upsell status decide which
 * optional fields stay null.
 */
package ca.zalbezo.userapp.analytics.mappers

import android.location.Geocoder

import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticChatProvider
import ca.zalbezo.analytics.lib.values.AnalyticsVehicleCategory
import ca.zalbezo.android.ATApp
import ca.zalbezo.location.LocationRepository
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.shared_pref.SharedPrefHelper
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum
import ca.zalbezo.userapp.legacy.ui.helper.AdSummaryItemBadgesHelper
import ca.zalbezo.userapp.model.dealer.Dealer
import ca.zalbezo.userapp.model.transparency.PriceAnalysis
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.VehiclePropName
import ca.zalbezo.userapp.vdp.AdMediaType
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.StringHelper

import java.util.Locale

/**
 * Keeps no fields of its own; the only state that carries over between calls lives in shared
 * preferences.
 */
object AnalyticVehicleMapper {

    /**
     * A null vehicle gives null. Upsell flags use takeIf { isUpSell }, so they are null for a
     * vehicle without upsell. Service flags use takeIf { isUpSell || it }, so a true value is
     * always kept, but a false value is kept only with upsell. For example, a vehicle without
     * upsell that offers home delivery while contactless services are disabled computes false,
     * which becomes null. Make and model prefer the search values unless those are null or empty.
     */
    fun mapATVehicleToAnalyticVehicle(vehicle: ATVehicle?): AnalyticsVehicleModel? =
        vehicle?.let {

            // unpack the uplifted properties
            val isUpSell = vehicle.hasUpSell()
            // Both flags are read once per vehicle, so every gated field of one vehicle sees the
            // same flag value.
            val isDigitalRetailGated = RemoteConfigFeature.DigitalRetail.isEnabled
            val isContactlessServiceGated = RemoteConfigFeature.ContactlessServices.isEnabled

            // analytics mapping
            AnalyticsVehicleModel(
                id = vehicle.adId,
                province = vehicle.province?.let { AnalyticsVehicleModel.Province.findOrNull(it) },
                generatedSearchPostalCode = getPostalCode("ServerPostalCode", vehicle),
                userInputSearchPostalCode = getPostalCode("UserPostalCode", vehicle),
                latLon = mapLatLon(vehicle.location),
                price = vehicle.price.toLong(),
                isPrivate = vehicle.isPrivate,
                category = mapVehicleCategory(vehicle.category),
                year = vehicle.year?.toInt(),
                make = if (vehicle.searchMake.isNullOrEmpty()) vehicle.make else vehicle.searchMake,
                model = if (vehicle.searchModel.isNullOrEmpty()) vehicle.model else vehicle.searchModel,
                condition = if (vehicle.isNew) AnalyticsVehicleModel.Condition.NEW else AnalyticsVehicleModel.Condition.USED,
                priceAnalysis = getPriceAnalysis(vehicle),
                isActiveTopSpot = vehicle.isActiveTopSpot.takeIf { isUpSell },
                isActiveXPL = vehicle.isActiveXPL.takeIf { isUpSell },
                isActiveHL = vehicle.isDisplayedHL.takeIf { isUpSell },
                isActiveMobileBoost = vehicle.isActiveMobileBoost.takeIf { isUpSell },
                isActiveTopAd = vehicle.isActiveTopAd.takeIf { isUpSell },
                isActiveSwipePro = vehicle.isActiveSwipePro.takeIf { isUpSell },
                hasPlProvision = vehicle.hasPlProvision().takeIf { isUpSell },
                hasPplProvision = vehicle.hasPplProvision().takeIf { isUpSell },
                hasXplProvision = vehicle.hasXplProvision().takeIf { isUpSell },
                hasHlProvision = vehicle.hasHlProvision().takeIf { isUpSell },
                hasMobileBoostProvision = vehicle.hasMobileBoostProvision().takeIf { isUpSell },
                hasTopAdProvision = vehicle.hasTopAdProvision().takeIf { isUpSell },
                hasTopSpotProvision = vehicle.hasTopSpotProvision().takeIf { isUpSell },
                hasSwipeProProvision = vehicle.hasSwipeProProvision().takeIf { isUpSell },
                isStrikethrough = vehicle.hasStrikeThroughPrice(),
                isFinanceEnabled = (vehicle.financeCalculatorDataV2 != null || StringHelper.isNotEmpty(vehicle.getProperty("srpfinanceinfov2"))),
                isCreditConnect = (vehicle.subPrime != null || StringHelper.isNotEmpty(vehicle.getProperty("subprime"))),
                ppgId = vehicle.ppgId.takeIf { StringHelper.isNotEmpty(it) },
                hasBookAppointment = (vehicle.hasBookAppointment() && isContactlessServiceGated).takeIf { isUpSell || it },
                hasDigitalRetail = (vehicle.hasDigitalRetail() && isDigitalRetailGated).takeIf { isUpSell || it },
                hasLiveChat = (vehicle.isChatEnabled && FirebaseConfigEnum.EnableChat.getBoolean() && isContactlessServiceGated).takeIf { isUpSell || it },
                hasVirtualAppraisal = (vehicle.hasVirtualAppraisal() && isContactlessServiceGated).takeIf { isUpSell || it },
                hasHomeTestDrive = (vehicle.hasHomeTestDrive() && isContactlessServiceGated).takeIf { isUpSell || it },
                hasOnlineReservation = (vehicle.hasOnlineReservation() && isContactlessServiceGated).takeIf { isUpSell || it },
                hasDelivery = (vehicle.hasHomeDelivery() && isContactlessServiceGated).takeIf { isUpSell || it },
                hasContactlessBadge = AdSummaryItemBadgesHelper.shouldShowContactlessBadge(vehicle),
                hasPaymentCalculatorBadge = AdSummaryItemBadgesHelper.shouldShowPaymentCalculatorBadge(vehicle),
                hasEasyFinancingBadge = AdSummaryItemBadgesHelper.shouldShowEasyFinancingBadge(vehicle),
                hasTryBeforeYouBuyBadge = AdSummaryItemBadgesHelper.shouldShowTryBeforeYouBuyBadge(vehicle),
                hasMoneyBackGuaranteeBadge = AdSummaryItemBadgesHelper.shouldShowMoneyBackGuaranteeBadge(vehicle),
                mediaType = buildMediaTypes(vehicle),
                chatProvider = mapChatProvider(vehicle.dealerInfo?.chatProvider)
            )
        }

    /**
     * A null list gives null; null vehicles in the list are left out.
     */
    fun mapATVehiclesToAnalyticVehicles(vehicles: List<ATVehicle?>?): List<AnalyticsVehicleModel>? =
        vehicles?.mapNotNull { vehicle -> mapATVehicleToAnalyticVehicle(vehicle) }

    /**
     * The sorted set removes duplicates and fixes the order, so a gallery of photo, video and
     * photo gives each type string once, sorted and joined by a comma.
     */
    private fun buildMediaTypes(vehicle: ATVehicle): String {
        val types = sortedSetOf<String>()
        vehicle.media?.galleryItems?.forEach { galleryItem ->
            if (galleryItem.type.isVideoType) {
                types.add(AdMediaType.VIDEO_YOUTUBE.type)
            } else {
                types.add(AdMediaType.PHOTO.type)
            }
        }
        // With no media, or no gallery items, the result is an empty string, never null.
        return if (types.isNotEmpty()) {
            types.joinToString(",")
        } else ""
    }

    /**
     * A dealer with no chat provider counts as NONE. Because this when has no else branch, a new
     * provider value must be added here before the code compiles.
     */
    private fun mapChatProvider(provider: Dealer.ChatProvider?) = when (provider) {
        null, Dealer.ChatProvider.NONE -> AnalyticChatProvider.NONE
        Dealer.ChatProvider.CONTACT_AT_ONCE -> AnalyticChatProvider.CONTACT_AT_ONCE
        Dealer.ChatProvider.LIVE_PERSON -> AnalyticChatProvider.LIVE_PERSON
        Dealer.ChatProvider.RAPID_RTC -> AnalyticChatProvider.RAPID_RTC
        Dealer.ChatProvider.GUBAGOO -> AnalyticChatProvider.GUBAGOO
    }

    /**
     * A missing zone gives NONE, which is separate from NO_GUIDANCE, the value for an explicit
     * no-guidance zone.
     */
    private fun mapPriceZone(priceZone: PriceAnalysis.PriceZone?) = when (priceZone) {
        PriceAnalysis.PriceZone.GREAT -> AnalyticsVehicleModel.PriceAnalysis.GREAT_PRICE
        PriceAnalysis.PriceZone.GOOD -> AnalyticsVehicleModel.PriceAnalysis.GOOD_PRICE
        PriceAnalysis.PriceZone.ABOVE -> AnalyticsVehicleModel.PriceAnalysis.ABOVE_AVERAGE
        PriceAnalysis.PriceZone.FAIR -> AnalyticsVehicleModel.PriceAnalysis.FAIR_PRICE
        PriceAnalysis.PriceZone.NOGUIDANCE -> AnalyticsVehicleModel.PriceAnalysis.NO_GUIDANCE
        null -> AnalyticsVehicleModel.PriceAnalysis.NONE
    }

    /**
     * Latitude and longitude are resolved independently. A value that parses as a Double is used
     * and stored in shared preferences; otherwise the stored value, if present and numeric, is
     * used. For example, latitude "43.6" is stored and used, while a non-numeric longitude falls
     * back to the stored longitude, so the pair can mix a fresh value with an older one.
     */
    private fun mapLatLon(searchLocation: SearchLocation?): AnalyticsVehicleModel.LatLon? {
        // The application context is used so that preference access does not depend on any
        // screen's lifetime.
        val context = ATApp.getApp().applicationContext
        var lat: Double? = null
        var lon: Double? = null

        // if search location gives us LatLon, grab and store in shared prefs
        searchLocation?.latitude?.toDoubleOrNull()?.let {
            lat = it
            // The preference file name and the key are the same string.
            SharedPrefHelper.storePreference(context, "Latitude", "Latitude", it.toString())
        } ?: run {    // else retrieve from shared prefs if present
            SharedPrefHelper.getPreferenceString(context, "Latitude", "Latitude", null)?.toDoubleOrNull()?.let {
                lat = it
            }
        }
        searchLocation?.longitude?.toDoubleOrNull()?.let {
            lon = it
            SharedPrefHelper.storePreference(context, "Longitude", "Longitude", it.toString())
        } ?: run {    // else retrieve from shared prefs if present
            SharedPrefHelper.getPreferenceString(context, "Longitude", "Longitude", null)?.toDoubleOrNull()?.let {
                lon = it
            }
        }

        // A LatLon is returned only when both coordinates resolved; if either is missing, the
        // result is null.
        return if (lat != null && lon != null) {
            AnalyticsVehicleModel.LatLon(lat!!, lon!!)
        } else {
            null
        }
    }

    /**
     * A null category and the ad-only categories (news feed, banner, large banner) all map to
     * UNKNOWN, so the result is never null.
     */
    private fun mapVehicleCategory(category: VehicleCategory?): AnalyticsVehicleCategory =
        category?.let {
            when (it) {
                VehicleCategory.CarsTrucksSuvs -> AnalyticsVehicleCategory.CARS_TRUCKS_SUVS
                VehicleCategory.HeavyTrucks -> AnalyticsVehicleCategory.HEAVY_TRUCKS
                VehicleCategory.Trailers -> AnalyticsVehicleCategory.TRAILERS
                VehicleCategory.RVs -> AnalyticsVehicleCategory.RVs
                VehicleCategory.Boats -> AnalyticsVehicleCategory.BOATS
                VehicleCategory.Watercraft -> AnalyticsVehicleCategory.WATERCRAFT
                VehicleCategory.MotorcyclesAtvs -> AnalyticsVehicleCategory.MOTORCYCLES_ATVS
                VehicleCategory.Snowmobiles -> AnalyticsVehicleCategory.SNOW_MOBILES
                VehicleCategory.HeavyEquipment -> AnalyticsVehicleCategory.HEAVY_EQUIPMENT
                VehicleCategory.FarmEquipment -> AnalyticsVehicleCategory.FARM_EQUIPMENT
                VehicleCategory.NewsFeedAd,
                VehicleCategory.BannerAd,
                VehicleCategory.LargeBannerAd,
                VehicleCategory.Unknown -> AnalyticsVehicleCategory.UNKNOWN
            }
        } ?: AnalyticsVehicleCategory.UNKNOWN

    /**
     * Retrieves Server, and user postal codes either from vehicle or shared prefs if not found.
     * @param prefName Key "ServerPostalCode" or "UserPostalCode"
     * @param vehicle ATVehicle map postal code.
     * @return Postal code which can be null if not found in vehicle, sharedPrefs, or the location repository.
     */
    fun getPostalCode(prefName: String, vehicle: ATVehicle): String? {
        // Resolution runs in three steps: the vehicle's location, then the stored preference for
        // prefName, then (for user postal codes only) the location repository.
        val context = ATApp.getApp().applicationContext
        var code: String? = null

        vehicle.location?.let {
            // A server postal code is taken only when the user entered none and the server code
            // passes validation. If the user postal code is not blank, the server code is ignored
            // even when it is valid.
            if (prefName == "ServerPostalCode") {
                val hasUserPostalCode = !it.userPostalCode.isNullOrBlank()
                val hasPostalCode = !it.postalCode.isNullOrBlank() && StringHelper.validatePostcode(it.postalCode)

                if (!hasUserPostalCode && hasPostalCode) code = it.postalCode
            } else {
                // Any non-empty user postal code is accepted without validation.
                if (StringHelper.isNotEmpty(it.userPostalCode)) code = it.userPostalCode
            }
        }

        // A found code is stored under prefName. If none was found, the last stored code for that
        // name is returned, which may come from an earlier vehicle.
        code?.let {
            // Codes are uppercased and stripped of spaces before being stored, so "ab1 2cd" is
            // stored as "AB12CD".
            val postalCode = it.uppercase(Locale.ROOT).replace(" ", "", true)
            SharedPrefHelper.storePreference(context, prefName, prefName, postalCode)
            code = postalCode
        } ?: run { code = SharedPrefHelper.getPreferenceString(context, prefName, prefName) }

        // fall back to the location repository's stored postal code, only for user postal code
        if (prefName == "UserPostalCode" && code == null) {
            // This runs only when no code was found anywhere else. The repository's code is
            // normalized the same way but is not written back under prefName.
            LocationRepository.getInstance(Geocoder(context)).retrievePostalCodeFromPrefs(context)?.apply {
                code = uppercase(Locale.ROOT).replace(" ", "", true)
            }
        }

        return code
    }

    /**
     * Retrieves vehicle's PriceAnalysis.  A simple mapping from [PriceAnalysis.PriceZone] to the
     * AT Analytics library specific [AnalyticsVehicleModel.PriceAnalysis].  Handles SRP and VDP
     * logic specific to how the [PriceAnalysis] values are populated.  See ATVehicle.isComplete.
     * @param atVehicle ATVehicle
     */
    fun getPriceAnalysis(atVehicle: ATVehicle): AnalyticsVehicleModel.PriceAnalysis? =
        if (atVehicle.isComplete) {
            // ATVehicle full vehicle details
            when (val priceAnalysis = atVehicle.priceAnalysis) {
                // A complete vehicle with no price analysis maps to NONE.
                null -> AnalyticsVehicleModel.PriceAnalysis.NONE
                else -> {
                    // A false value gives NO_GUIDANCE even when a price zone is present; any other
                    // value maps the zone.
                    when (priceAnalysis.isSimpleGraphDataAvailable) {
                        false -> AnalyticsVehicleModel.PriceAnalysis.NO_GUIDANCE
                        else -> mapPriceZone(priceAnalysis.priceZone)
                    }
                }
            }
        } else {
            // ATVehicle property map field has value, now lets check the related ATVehicle property
            val hasProperty = atVehicle.hasProperty("pricinganalysiscondition")
            // For an incomplete vehicle, the property is consulted only when the vehicle came from
            // search results or actually has the property.
            when (atVehicle.isFromSRP || hasProperty) {
                true -> {
                    // If the property is missing here, for example on a search-result vehicle
                    // without it, the result is NONE.
                    when (val property = atVehicle.getProperty("pricinganalysiscondition")) {
                        null -> AnalyticsVehicleModel.PriceAnalysis.NONE
                        else -> {
                            var result = AnalyticsVehicleModel.PriceAnalysis.NONE
                            try {
                                // The uppercased text must exactly match a PriceZone constant
                                // name. "great" becomes GREAT and maps to GREAT_PRICE, while any
                                // unmatched text throws and leaves the result as NONE.
                                result = mapPriceZone(PriceAnalysis.PriceZone.valueOf(property.uppercase()))
                            } catch (e: IllegalArgumentException) {
                                // Unknown price zone: log it and keep NONE.
                                ATLog.d("at_gtm_ga", e.message)
                            }
                            result
                        }
                    }
                }
                // A vehicle that is not complete, not from search results and without the property
                // gives null, so the analytics field is left out rather than set to NONE.
                false -> null
            }
        }
}
