/*
 * Translates the app's own enums, sealed types, sort indexes and location data into the analytics
 * library's value types, so event code can report everything in one vocabulary. Each function is a
 * stateless mapping held in a singleton object, and the calls can come in any order. The only
 * function that calls another is the text-based report reason: it matches the text against each
 * ReportAdReason's resource string, then hands the match to the enum overload. Some mappings cover
 * every input. Others fold unmatched input into a default such as DEFAULT, NOT_SPECIFIED, OTHER or
 * EMAIL_SELLER_INQUIRY_NEW, and a few return null when no analytics value applies.
 */
package ca.zalbezo.userapp.analytics.mappers

import android.content.Context

import ca.zalbezo.analytics.lib.models.AnalyticsSearchModel
import ca.zalbezo.analytics.lib.values.AnalyticLeadSource
import ca.zalbezo.analytics.lib.values.AnalyticReportAdReason
import ca.zalbezo.analytics.lib.values.AnalyticsDeepLinkDestination
import ca.zalbezo.analytics.lib.values.AnalyticsImageDisplay
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageCtaActionType
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.analytics.lib.values.AnalyticsSSOAccountType
import ca.zalbezo.analytics.lib.values.AnalyticsVdpWidgetValue
import ca.zalbezo.analytics.lib.values.AnalyticsVehicleCategory
import ca.zalbezo.common.domain.providers.AccountType
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget.EDITORIAL_REVIEWS
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget.HOME_CATEGORY
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget.ICO
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget.PRIVATE_SELL
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget.SRP
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget.TBYB_MAGIC_LINK
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget.UNDEFINED
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget.VDP
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget.WMCW
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.my_garage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.my_garage.saved_vehicles.domain.entities.SortType
import ca.zalbezo.report_ad.constants.ReportAdReason
import ca.zalbezo.userapp.legacy.util.AdLocationHelper.AdLocation
import ca.zalbezo.userapp.model.LeadInfo
import ca.zalbezo.userapp.model.NotificationImageDisplayStatus
import ca.zalbezo.userapp.vdp.VdpViewType

object AnalyticValuesMapper {

    /**
     * There is no else branch, so this expression-form when must stay exhaustive: adding a
     * SortType case stops compilation until a mapping is added here. Unlike mapToSortType, this
     * path can never yield DISTANCE_NEAR_TO_FAR or AD_DATE_NEW_TO_OLD.
     */
    fun fromSortType(sortType: SortType): AnalyticsSearchModel.SortType {
        return when (sortType) {
            SortType.Default -> AnalyticsSearchModel.SortType.DEFAULT
            SortType.PriceAsc -> AnalyticsSearchModel.SortType.PRICE_LOW_TO_HIGH
            SortType.PriceDesc -> AnalyticsSearchModel.SortType.PRICE_HIGH_TO_LOW
            SortType.MileageAsc -> AnalyticsSearchModel.SortType.KILOMETRES_LOW_TO_HIGH
            SortType.MileageDesc -> AnalyticsSearchModel.SortType.KILOMETRES_HIGH_TO_LOW
            SortType.YearAsc -> AnalyticsSearchModel.SortType.YEAR_OLD_TO_NEW
            SortType.YearDesc -> AnalyticsSearchModel.SortType.YEAR_NEW_TO_OLD
        }
    }

    /**
     * A null location and an unspecified location both report NOT_SPECIFIED, so the result is
     * never null.
     */
    fun mapAdLocationToAnalyticsListingLocation(adLocation: AdLocation?): AnalyticsListingLocation {
        return when (adLocation) {
            AdLocation.REGULAR_SEARCH_RESULT -> AnalyticsListingLocation.REGULAR_SEARCH_RESULT
            AdLocation.AD_DETAILS_SCREEN -> AnalyticsListingLocation.AD_DETAILS_SCREEN
            AdLocation.DEALER_PAGE_RESULT -> AnalyticsListingLocation.DEALER_PAGE_RESULT
            AdLocation.SIMILAR_VEHICLE_RESULT -> AnalyticsListingLocation.SIMILAR_VEHICLE_RESULT
            AdLocation.TOASTR_VEHICLE_RESULT -> AnalyticsListingLocation.TOASTR_VEHICLE_RESULT
            AdLocation.MY_GARAGE_SAVED_VEHICLE_RESULT -> AnalyticsListingLocation.MY_GARAGE_SAVED_VEHICLE_RESULT
            AdLocation.LANDING_PAGE -> AnalyticsListingLocation.LANDING_PAGE
            // COMPARE_VEHICLE_SCREEN has no analytics counterpart and is reported the same as an
            // unspecified location.
            AdLocation.NOT_SPECIFIED, AdLocation.COMPARE_VEHICLE_SCREEN -> AnalyticsListingLocation.NOT_SPECIFIED
            null -> AnalyticsListingLocation.NOT_SPECIFIED
        }
    }

    /**
     * Only the four dealer-page subject inquiries have their own values. Every other LeadSource,
     * whatever its subject, falls through to EMAIL_SELLER_INQUIRY_NEW, so that value alone does
     * not identify its source.
     */
    fun mapToAnalyticLeadSource(leadSource: LeadInfo.LeadSource): AnalyticLeadSource {
        return when (leadSource) {
            LeadInfo.LeadSource.DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_NEW -> AnalyticLeadSource.EMAIL_SELLER_INQUIRY_NEW
            LeadInfo.LeadSource.DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_USED -> AnalyticLeadSource.EMAIL_SELLER_INQUIRY_USED
            LeadInfo.LeadSource.DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_SERVICE -> AnalyticLeadSource.EMAIL_SELLER_INQUIRY_SERVICE
            LeadInfo.LeadSource.DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_GENERAL -> AnalyticLeadSource.EMAIL_SELLER_INQUIRY_GENERAL
            else -> AnalyticLeadSource.EMAIL_SELLER_INQUIRY_NEW
        }
    }

    /**
     * The when must cover every case, including null, so a new AccountType case needs a branch
     * here. An Email account is reported as ORGANIC, and a missing account type as NONE.
     */
    fun mapToAnalyticsSSOAccountType(accountType: AccountType?): AnalyticsSSOAccountType = when (accountType) {
        AccountType.Google -> AnalyticsSSOAccountType.GOOGLE
        AccountType.Facebook -> AnalyticsSSOAccountType.FACEBOOK
        AccountType.Email -> AnalyticsSSOAccountType.ORGANIC
        null -> AnalyticsSSOAccountType.NONE
    }

    /**
     * A null input gives null. Otherwise, when useCurrentLocation() is true, the fixed label "My
     * Location" replaces the place value, so the event carries that label rather than any place
     * text.
     */
    fun mapToLocation(searchLocation: SearchLocation?): String? {
        return when (searchLocation) {
            null -> null
            else -> if (searchLocation.useCurrentLocation()) {
                "My Location"
            } else {
                searchLocation.place
            }
        }
    }

    /**
     * Works from a plain integer, not SortType: 1 gives PRICE_LOW_TO_HIGH and 8 gives
     * AD_DATE_NEW_TO_OLD. Anything outside 1..8 (0, 9, negative) gives DEFAULT, and so does any
     * index not listed.
     */
    fun mapToSortType(sortIndex: Int): AnalyticsSearchModel.SortType {
        return when (sortIndex) {
            1 -> AnalyticsSearchModel.SortType.PRICE_LOW_TO_HIGH
            2 -> AnalyticsSearchModel.SortType.PRICE_HIGH_TO_LOW
            3 -> AnalyticsSearchModel.SortType.DISTANCE_NEAR_TO_FAR
            4 -> AnalyticsSearchModel.SortType.KILOMETRES_LOW_TO_HIGH
            5 -> AnalyticsSearchModel.SortType.KILOMETRES_HIGH_TO_LOW
            6 -> AnalyticsSearchModel.SortType.YEAR_NEW_TO_OLD
            7 -> AnalyticsSearchModel.SortType.YEAR_OLD_TO_NEW
            8 -> AnalyticsSearchModel.SortType.AD_DATE_NEW_TO_OLD
            else -> AnalyticsSearchModel.SortType.DEFAULT
        }
    }

    /**
     * Returns null both for a null view type and for any VdpViewType not listed, so callers must
     * treat null as "no widget value" and not as an error.
     */
    fun maptoAnalyticsVdpWidgetValues(mVdpViewType: VdpViewType?): AnalyticsVdpWidgetValue? {
        return when (mVdpViewType) {
            VdpViewType.PRICE_AMALYSIS_HEADER -> AnalyticsVdpWidgetValue.PRICE_ANALYSIS
            VdpViewType.FEATURES_OPTIONS_HEADER -> AnalyticsVdpWidgetValue.FEATURES
            VdpViewType.SPECIFICATION_HEADER -> AnalyticsVdpWidgetValue.SPECIFICATION
            VdpViewType.CONDITION_ANALYSIS_HEADER -> AnalyticsVdpWidgetValue.CONDITION
            VdpViewType.LISTING_HISTORY_HEADER -> AnalyticsVdpWidgetValue.LISTING_HISTORY
            VdpViewType.DEALER_INFO_HEADER -> AnalyticsVdpWidgetValue.DEALER_INFO
            VdpViewType.CERTIFIED_PRE_OWNED_HEADER -> AnalyticsVdpWidgetValue.CERTIFIED_PRE_OWNED
            VdpViewType.FUEL_ECONOMY_HEADER -> AnalyticsVdpWidgetValue.FUEL_ECONOMY
            VdpViewType.DESCRIPTION -> AnalyticsVdpWidgetValue.DESCRIPTION
            else -> null
        }
    }

    /**
     * True selects the price-alerts screen and false the saved-vehicles screen; no other garage
     * screen can come out of this mapping.
     */
    fun toAnalyticGarageScreenName(isFromPriceAlertView: Boolean): AnalyticsMyGarageScreen {
        return when (isFromPriceAlertView) {
            true -> AnalyticsMyGarageScreen.MY_GARAGE_PRICE_ALERTS
            false -> AnalyticsMyGarageScreen.MY_GARAGE_SAVED_VEHICLES
        }
    }

    /**
     * The reason as the report form sends it, the shown text of a [ReportAdReason]; any other text
     * is OTHER.
     */
    fun toAnalyticReportAdReason(context: Context, reason: String): AnalyticReportAdReason =
        ReportAdReason.entries.firstOrNull { context.getString(it.textID) == reason }
            ?.let { toAnalyticReportAdReason(it) } ?: AnalyticReportAdReason.OTHER

    /**
     * The string-based overload also calls this. Only the four listed reasons keep a specific
     * value, and every other ReportAdReason becomes OTHER; for example, FRAUD_SCAM is reported as
     * FRAUDULENT_SELLER.
     */
    fun toAnalyticReportAdReason(reportAdReason: ReportAdReason): AnalyticReportAdReason {
        return when (reportAdReason) {
            ReportAdReason.FRAUD_SCAM -> AnalyticReportAdReason.FRAUDULENT_SELLER
            ReportAdReason.NOT_AS_DESCRIBED -> AnalyticReportAdReason.NOT_AS_DESCRIBED
            ReportAdReason.DUPLICATE_AD -> AnalyticReportAdReason.DUPLICATE_AD
            ReportAdReason.SELLER_UNRESPONSIVE -> AnalyticReportAdReason.SELLER_IS_UNRESPONSIVE
            else -> AnalyticReportAdReason.OTHER
        }
    }

    /**
     * Both a null status and UNKNOWN give null, so the result cannot tell a missing status from an
     * unknown one. WITH_IMAGE is renamed WITH_IMAGE_SHOWN, which separates it from
     * WITH_IMAGE_NOT_SHOWN.
     */
    fun toAnalyticsImageDisplay(notificationImageDisplayStatus: NotificationImageDisplayStatus?):
            AnalyticsImageDisplay? {
        return when(notificationImageDisplayStatus) {
            null -> null
            NotificationImageDisplayStatus.WITH_IMAGE -> AnalyticsImageDisplay.WITH_IMAGE_SHOWN
            NotificationImageDisplayStatus.WITH_IMAGE_NOT_SHOWN -> AnalyticsImageDisplay.WITH_IMAGE_NOT_SHOWN
            NotificationImageDisplayStatus.WITHOUT_IMAGE -> AnalyticsImageDisplay.WITHOUT_IMAGE
            NotificationImageDisplayStatus.UNKNOWN -> null
        }
    }

    /**
     * The when covers every case with no else, so a new MyGarageCtaType must be mapped here.
     * RefreshPage is the only case whose analytics name differs, reported as Refresh.
     */
    fun toAnalyticsMyGarageAction(ctaType: MyGarageCtaType): AnalyticsMyGarageCtaActionType {
        return when (ctaType) {
            MyGarageCtaType.StartShopping -> AnalyticsMyGarageCtaActionType.StartShopping
            MyGarageCtaType.Login -> AnalyticsMyGarageCtaActionType.Login
            MyGarageCtaType.RefreshPage -> AnalyticsMyGarageCtaActionType.Refresh
            MyGarageCtaType.CreateAd -> AnalyticsMyGarageCtaActionType.CreateAd
        }
    }

    /**
     * HOME_CATEGORY is reported as HOMEPAGE. UNDEFINED, WMCW and a null target all give null,
     * meaning no destination is recorded.
     */
    fun toDeeplinkDestination(target: DeepLinkTarget?) : AnalyticsDeepLinkDestination? =
        when (target) {
            VDP -> AnalyticsDeepLinkDestination.VDP
            SRP -> AnalyticsDeepLinkDestination.SRP
            HOME_CATEGORY -> AnalyticsDeepLinkDestination.HOMEPAGE
            PRIVATE_SELL -> AnalyticsDeepLinkDestination.PRIVATE_SELL
            EDITORIAL_REVIEWS -> AnalyticsDeepLinkDestination.EDITORIAL_REVIEWS
            TBYB_MAGIC_LINK -> AnalyticsDeepLinkDestination.TBYB_MAGIC_LINK
            ICO -> AnalyticsDeepLinkDestination.ICO
            UNDEFINED, WMCW, null -> null
        }

    /**
     * The three ad categories (NewsFeedAd, BannerAd, LargeBannerAd) give UNKNOWN rather than null.
     * Null and any category not listed give null, so UNKNOWN and null mean different things to
     * callers.
     */
    fun toVehicleCategory(category: VehicleCategory?): AnalyticsVehicleCategory? {

        return  when (category) {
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
                VehicleCategory.NewsFeedAd -> AnalyticsVehicleCategory.UNKNOWN
                VehicleCategory.BannerAd -> AnalyticsVehicleCategory.UNKNOWN
                VehicleCategory.LargeBannerAd -> AnalyticsVehicleCategory.UNKNOWN
                else -> null
            }
     }
}
