/*
 * Translates the analytics library's enums, flags and numbers into Firebase event names, screen
 * names, action strings and parameter values, with each function a single when over its input.
 * Most branches return constants from ATFirebaseValue, aliased as V. The screen and action mappers
 * pick ScreenNameValues or EventActionValues members and then read their value or action property.
 * No state is kept. Nullable inputs either pass null through or fold it into an UNKNOWN value,
 * depending on the function, and the save-search and save-similar mappers fall back on the
 * price-alert location mapper by enum name.
 */
package ca.zalbezo.analytics.provider.firebase.internal.mappers

import ca.zalbezo.analytics.lib.models.AnalyticsSearchModel
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.*
import ca.zalbezo.analytics.provider.firebase.internal.values.ATFirebaseValue as V
import ca.zalbezo.analytics.provider.firebase.internal.values.EventActionValues
import ca.zalbezo.analytics.provider.firebase.internal.values.EventName
import ca.zalbezo.analytics.provider.firebase.internal.values.EventNameValues
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

/**
 * Maps the analytics library's values to the strings Firebase reports receive.
 */
internal object FirebaseValueMapper {

    /**
     * Returns an EventName, not a string. The three known types come from EventNameValues, while
     * UNKNOWN uses EventName's own UNKNOWN.
     */
    fun toEventName(type: AnalyticsNotificationType): EventName = when (type) {
        AnalyticsNotificationType.PRICE_ALERT -> EventNameValues.PRICE_ALERT_OPEN_APP
        AnalyticsNotificationType.SAVE_SEARCH -> EventNameValues.SAVE_SEARCH_OPEN_APP
        AnalyticsNotificationType.SAVE_SIMILAR -> EventNameValues.SAVE_SIMILAR_OPEN_APP
        AnalyticsNotificationType.UNKNOWN -> EventName.UNKNOWN
    }

    /**
     * Like most mappers here, this when has no else, so a new enum constant stops compilation
     * until it gets a branch. The save-search and save-similar location mappers also reach this
     * function by constant name. Some target names differ from the source names:
     * BOOK_AN_APPOINTMENT goes to LEAD_FORM_BOOK_APPOINTMENT, MAKE_AN_OFFER to
     * LEAD_FORM_MAKE_OFFER, and PRICE_ANALYSIS to PRICE_ANALYSIS_WIDGET.
     */
    fun toMrePriceAlertLocation(location: AnalyticsMrePriceAlertLocation): String = when (location) {
        AnalyticsMrePriceAlertLocation.HERO -> V.HERO
        AnalyticsMrePriceAlertLocation.STICKY_BANNER -> V.STICKY_BANNER
        AnalyticsMrePriceAlertLocation.LEAD_FORM_GENERAL_INQUIRY -> V.LEAD_FORM_GENERAL_INQUIRY
        AnalyticsMrePriceAlertLocation.LEAD_FORM_GENERAL_INQUIRY_DELIVERY -> V.LEAD_FORM_GENERAL_INQUIRY_DELIVERY
        AnalyticsMrePriceAlertLocation.LEAD_FORM_BOOK_AN_APPOINTMENT -> V.LEAD_FORM_BOOK_APPOINTMENT
        AnalyticsMrePriceAlertLocation.LEAD_FORM_BOOK_APPOINTMENT_HOME_TEST_DRIVE -> V.LEAD_FORM_BOOK_APPOINTMENT_HOME_TEST_DRIVE
        AnalyticsMrePriceAlertLocation.LEAD_FORM_TEST_DRIVE -> V.LEAD_FORM_TEST_DRIVE
        AnalyticsMrePriceAlertLocation.LEAD_FORM_MAKE_AN_OFFER -> V.LEAD_FORM_MAKE_OFFER
        AnalyticsMrePriceAlertLocation.LEAD_FORM_DEALER -> V.LEAD_FORM_DEALER
        AnalyticsMrePriceAlertLocation.LEAD_FORM_FEEDBACK -> V.LEAD_FORM_FEEDBACK
        AnalyticsMrePriceAlertLocation.LEAD_FORM_REPORT -> V.LEAD_FORM_REPORT
        AnalyticsMrePriceAlertLocation.CARFAX_REQUEST -> V.CARFAX_REQUEST
        AnalyticsMrePriceAlertLocation.CARFAX_VIEW -> V.CARFAX_VIEW
        AnalyticsMrePriceAlertLocation.PAYMENT_CALCULATOR -> V.PAYMENT_CALCULATOR
        AnalyticsMrePriceAlertLocation.PRICE_ANALYSIS -> V.PRICE_ANALYSIS_WIDGET
        AnalyticsMrePriceAlertLocation.MY_GARAGE -> V.MY_GARAGE
        AnalyticsMrePriceAlertLocation.UNKNOWN -> V.UNKNOWN
    }

    /**
     * A null category stays null, while UNKNOWN becomes V.UNKNOWN, so a caller can tell a missing
     * category from an unrecognised one.
     */
    fun toVehicleCategory(category: AnalyticsVehicleCategory?): String? = when (category) {
        AnalyticsVehicleCategory.CARS_TRUCKS_SUVS -> V.CARS_TRUCKS_SUVS
        AnalyticsVehicleCategory.HEAVY_TRUCKS -> V.HEAVY_TRUCKS
        AnalyticsVehicleCategory.TRAILERS -> V.TRAILERS
        AnalyticsVehicleCategory.RVs -> V.RVs
        AnalyticsVehicleCategory.BOATS -> V.BOATS
        AnalyticsVehicleCategory.WATERCRAFT -> V.WATERCRAFT
        AnalyticsVehicleCategory.MOTORCYCLES_ATVS -> V.MOTORCYCLES_ATVS
        AnalyticsVehicleCategory.SNOW_MOBILES -> V.SNOW_MOBILES
        AnalyticsVehicleCategory.HEAVY_EQUIPMENT -> V.HEAVY_EQUIPMENT
        AnalyticsVehicleCategory.FARM_EQUIPMENT -> V.FARM_EQUIPMENT
        AnalyticsVehicleCategory.UNKNOWN -> V.UNKNOWN
        null -> null
    }

    /**
     * There is no UNKNOWN case; each of the three pills maps to the V constant of the same name.
     */
    fun toContactlessServiceCtaValue(cta: AnalyticsVDPPillsCta): String = when (cta) {
        AnalyticsVDPPillsCta.BOOK_AN_APPOINTMENT -> V.BOOK_AN_APPOINTMENT
        AnalyticsVDPPillsCta.HOME_TEST_DRIVE -> V.HOME_TEST_DRIVE
        AnalyticsVDPPillsCta.DELIVERY -> V.DELIVERY
    }

    /**
     * Only the VDP and gallery locations have their own strings; everything else arrives as
     * UNKNOWN.
     */
    fun toDealerEventLocationValue(location: AnalyticsDealerEventLocation): String = when (location) {
        AnalyticsDealerEventLocation.VDP -> V.VDP
        AnalyticsDealerEventLocation.GALLERY -> V.GALLERY
        AnalyticsDealerEventLocation.UNKNOWN -> V.UNKNOWN
    }

    /**
     * Returns the ScreenNameValues member itself. NOT_SPECIFIED and null both give UNKNOWN, and
     * the saved-vehicles and saved-searches screens drop the MY_GARAGE_ prefix in their targets.
     */
    fun toMyGarageScreenNameValue(screen: AnalyticsMyGarageScreen?): ScreenNameValues = when (screen) {
        AnalyticsMyGarageScreen.MY_GARAGE -> ScreenNameValues.MY_GARAGE
        AnalyticsMyGarageScreen.MY_GARAGE_SAVED_VEHICLES -> ScreenNameValues.SAVED_VEHICLES
        AnalyticsMyGarageScreen.MY_GARAGE_PRICE_ALERTS -> ScreenNameValues.MY_GARAGE_PRICE_ALERTS
        AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES -> ScreenNameValues.SAVED_SEARCHES
        AnalyticsMyGarageScreen.MY_GARAGE_MANAGE_ADS -> ScreenNameValues.MY_GARAGE_MANAGE_ADS
        AnalyticsMyGarageScreen.MY_GARAGE_ACCOUNT_SETTINGS -> ScreenNameValues.MY_GARAGE_ACCOUNT_SETTINGS
        AnalyticsMyGarageScreen.LOGIN_EMAIL -> ScreenNameValues.LOGIN_EMAIL
        AnalyticsMyGarageScreen.REGISTER -> ScreenNameValues.REGISTER
        AnalyticsMyGarageScreen.REGISTER_SUCCESS -> ScreenNameValues.REGISTER_SUCCESS
        AnalyticsMyGarageScreen.NOT_SPECIFIED, null -> ScreenNameValues.UNKNOWN
    }

    /**
     * The string form of the mapper above; a null screen still yields the UNKNOWN member's value,
     * never null.
     */
    fun toMyGarageScreenName(screen: AnalyticsMyGarageScreen?): String = toMyGarageScreenNameValue(screen).value

    /**
     * The trailing .value applies to whichever branch is chosen; NOT_SPECIFIED falls back to the
     * UNKNOWN screen.
     */
    fun toRemoteConfigScreenName(screen: AnalyticsRemoteConfigScreen): String = when (screen) {
        AnalyticsRemoteConfigScreen.HOME -> ScreenNameValues.HOME_SCREEN
        AnalyticsRemoteConfigScreen.SRP -> ScreenNameValues.SRP
        AnalyticsRemoteConfigScreen.VDP -> ScreenNameValues.VDP
        AnalyticsRemoteConfigScreen.NOT_SPECIFIED -> ScreenNameValues.UNKNOWN
    }.value

    /**
     * Each of the five report reasons maps one-to-one, with no UNKNOWN fallback.
     */
    fun toReportAdReason(reason: AnalyticReportAdReason): String = when (reason) {
        AnalyticReportAdReason.FRAUDULENT_SELLER -> V.FRAUDULENT_SELLER
        AnalyticReportAdReason.NOT_AS_DESCRIBED -> V.NOT_AS_DESCRIBED
        AnalyticReportAdReason.DUPLICATE_AD -> V.DUPLICATE_AD
        AnalyticReportAdReason.SELLER_IS_UNRESPONSIVE -> V.SELLER_IS_UNRESPONSIVE
        AnalyticReportAdReason.OTHER -> V.OTHER
    }

    /**
     * PRICE_ANALYSIS gives the same PRICE_ANALYSIS_WIDGET string as the price-alert location of
     * that name, so reports cannot tell the two apart by this value.
     */
    fun toWidgetValue(widget: AnalyticsVdpWidgetValue): String = when (widget) {
        AnalyticsVdpWidgetValue.DESCRIPTION -> V.DESCRIPTION_WIDGET
        AnalyticsVdpWidgetValue.LISTING_HISTORY -> V.LISTING_HISTORY_WIDGET
        AnalyticsVdpWidgetValue.FUEL_ECONOMY -> V.FUEL_ECONOMY_WIDGET
        AnalyticsVdpWidgetValue.SPECIFICATION -> V.SPECIFICATION_WIDGET
        AnalyticsVdpWidgetValue.FEATURES -> V.FEATURES_WIDGET
        AnalyticsVdpWidgetValue.CONDITION -> V.CONDITION_WIDGET
        AnalyticsVdpWidgetValue.DEALER_INFO -> V.DEALER_INFO_WIDGET
        AnalyticsVdpWidgetValue.CERTIFIED_PRE_OWNED -> V.CERTIFIED_PRE_OWNED_WIDGET
        AnalyticsVdpWidgetValue.PRICE_ANALYSIS -> V.PRICE_ANALYSIS_WIDGET
        AnalyticsVdpWidgetValue.UNKNOWN -> V.UNKNOWN
    }

    /**
     * Only photo and video labels exist; both use VDP_GALLERY_ constants.
     */
    fun toVDPGalleryCTALabel(label: AnalyticsVdpGalleryCtaLabel): String = when (label) {
        AnalyticsVdpGalleryCtaLabel.PHOTO_CTA_LABEL -> V.VDP_GALLERY_PHOTO_CTA_LABEL
        AnalyticsVdpGalleryCtaLabel.VIDEO_CTA_LABEL -> V.VDP_GALLERY_VIDEO_CTA_LABEL
    }

    /**
     * Left and right map directly; any other direction must arrive as UNKNOWN.
     */
    fun toSwipeDirectionValue(direction: AnalyticsSwipeDirection): String = when (direction) {
        AnalyticsSwipeDirection.LEFT -> V.LEFT
        AnalyticsSwipeDirection.RIGHT -> V.RIGHT
        AnalyticsSwipeDirection.UNKNOWN -> V.UNKNOWN
    }

    /**
     * INACTIVE, CLOSE_MODAL and BACK_BUTTON each keep their own name in V.
     */
    fun toMediaLabel(label: AnalyticsMediaLabel): String = when (label) {
        AnalyticsMediaLabel.INACTIVE -> V.INACTIVE
        AnalyticsMediaLabel.CLOSE_MODAL -> V.CLOSE_MODAL
        AnalyticsMediaLabel.BACK_BUTTON -> V.BACK_BUTTON
        AnalyticsMediaLabel.UNKNOWN -> V.UNKNOWN
    }

    /**
     * Gives the same CARFAX_REQUEST and CARFAX_VIEW strings that the price-alert location mapper
     * uses for those entries.
     */
    fun toAnalyticsCarfaxType(location: AnalyticsCarfaxLocation): String = when (location) {
        AnalyticsCarfaxLocation.CARFAX_REQUEST -> V.CARFAX_REQUEST
        AnalyticsCarfaxLocation.CARFAX_VIEW -> V.CARFAX_VIEW
    }

    /**
     * One parameter carries two kinds of value. The three save flows map to *_FLOW constants,
     * while the CTA clicks and the modal open and close map to *_ACTION_VALUE constants.
     */
    fun toYouAreNotLoggedInModalFlowType(flow: AnalyticsYouAreNotLoggedInModalFlow): String = when (flow) {
        AnalyticsYouAreNotLoggedInModalFlow.SAVE_SEARCH -> V.YOU_ARE_NOT_LOGGED_IN_MODAL_SAVE_SEARCH_FLOW
        AnalyticsYouAreNotLoggedInModalFlow.PRICE_DROP_ALERT -> V.YOU_ARE_NOT_LOGGED_IN_MODAL_PRICE_DROP_ALERT_FLOW
        AnalyticsYouAreNotLoggedInModalFlow.SAVE_VEHICLE -> V.YOU_ARE_NOT_LOGGED_IN_MODAL_SAVE_VEHICLE_FLOW
        AnalyticsYouAreNotLoggedInModalFlow.SIGNUP_CTA_CLICK -> V.YOU_ARE_NOT_LOGGED_IN_MODAL_SIGNUP_CTA_CLICK_ACTION_VALUE
        AnalyticsYouAreNotLoggedInModalFlow.LOGIN_CTA_CLICK -> V.YOU_ARE_NOT_LOGGED_IN_MODAL_LOGIN_CTA_CLICK_ACTION_VALUE
        AnalyticsYouAreNotLoggedInModalFlow.MODAL_OPEN -> V.YOU_ARE_NOT_LOGGED_IN_MODAL_OPEN_ACTION_VALUE
        AnalyticsYouAreNotLoggedInModalFlow.MODAL_CLOSE -> V.YOU_ARE_NOT_LOGGED_IN_MODAL_CLOSE_ACTION_VALUE
    }

    /**
     * Keeps only the inquiry's subtype, for example EMAIL_SELLER_INQUIRY_USED becomes V.USED. NEW
     * and USED are the same constants toConditionValue returns.
     */
    fun toEmailLeadSource(source: AnalyticLeadSource): String = when (source) {
        AnalyticLeadSource.EMAIL_SELLER_INQUIRY_NEW -> V.NEW
        AnalyticLeadSource.EMAIL_SELLER_INQUIRY_USED -> V.USED
        AnalyticLeadSource.EMAIL_SELLER_INQUIRY_SERVICE -> V.SERVICE
        AnalyticLeadSource.EMAIL_SELLER_INQUIRY_GENERAL -> V.GENERAL
    }

    /**
     * The six named CTA locations map by name; anything else must be passed as UNKNOWN.
     */
    fun toCtaLocation(location: AnalyticsCtaLocation): String = when (location) {
        AnalyticsCtaLocation.MAIN -> V.MAIN
        AnalyticsCtaLocation.DEALER_INFO -> V.DEALER_INFO
        AnalyticsCtaLocation.DESCRIPTION -> V.DESCRIPTION
        AnalyticsCtaLocation.MAP_MODAL -> V.MAP_MODAL
        AnalyticsCtaLocation.HIGHLIGHTS -> V.HIGHLIGHTS
        AnalyticsCtaLocation.HEADER -> V.HEADER
        AnalyticsCtaLocation.UNKNOWN -> V.UNKNOWN
    }

    /**
     * let skips the mapping for null, so the result is null there. Otherwise true gives V.YES and
     * false gives V.NO.
     */
    fun toInDemand(inDemand: Boolean?): String? = inDemand?.let { if (it) V.YES else V.NO }

    /**
     * A null condition stays null; DAMAGED is the only condition outside new and used.
     */
    fun toConditionValue(condition: AnalyticsVehicleModel.Condition?): String? = when (condition) {
        AnalyticsVehicleModel.Condition.NEW -> V.NEW
        AnalyticsVehicleModel.Condition.USED -> V.USED
        AnalyticsVehicleModel.Condition.DAMAGED -> V.DAMAGED
        null -> null
    }

    /**
     * The NONE analysis and a null analysis differ: NONE gives V.NONE, while null gives null.
     */
    fun toPriceAnalysisValue(analysis: AnalyticsVehicleModel.PriceAnalysis?): String? = when (analysis) {
        AnalyticsVehicleModel.PriceAnalysis.NONE -> V.NONE
        AnalyticsVehicleModel.PriceAnalysis.GREAT_PRICE -> V.GREAT_PRICE
        AnalyticsVehicleModel.PriceAnalysis.NO_GUIDANCE -> V.NO_GUIDANCE
        AnalyticsVehicleModel.PriceAnalysis.FAIR_PRICE -> V.FAIR_PRICE
        AnalyticsVehicleModel.PriceAnalysis.GOOD_PRICE -> V.GOOD_PRICE
        AnalyticsVehicleModel.PriceAnalysis.ABOVE_AVERAGE -> V.ABOVE_AVERAGE
        null -> null
    }

    /**
     * NONE shares V.NONE with the price-analysis and SSO mappers.
     */
    fun toChatProvider(provider: AnalyticChatProvider): String = when (provider) {
        AnalyticChatProvider.GUBAGOO -> V.GUBAGOO
        AnalyticChatProvider.RAPID_RTC -> V.RAPID_RTC
        AnalyticChatProvider.LIVE_PERSON -> V.LIVE_PERSON
        AnalyticChatProvider.CONTACT_AT_ONCE -> V.CONTACT_AT_ONCE
        AnalyticChatProvider.NONE -> V.NONE
    }

    /**
     * Two sentinel distances become the national and provincial labels. Any other value becomes
     * its decimal text, so 25 gives "25". Null matches neither constant and falls through to null.
     */
    fun toDistanceLabel(distance: Int?): String? = when (distance) {
        V.DISTANCE_PARAM_NATIONAL -> V.NATIONAL
        V.DISTANCE_PARAM_PROVINCIAL -> V.PROVINCIAL
        else -> distance?.toString()
    }

    /**
     * Null passes through as null. DEFAULT is a real sort with its own string, not a fallback.
     */
    fun toSortType(sortType: AnalyticsSearchModel.SortType?): String? = when (sortType) {
        AnalyticsSearchModel.SortType.PRICE_LOW_TO_HIGH -> V.PRICE_LOW_TO_HIGH
        AnalyticsSearchModel.SortType.PRICE_HIGH_TO_LOW -> V.PRICE_HIGH_TO_LOW
        AnalyticsSearchModel.SortType.DISTANCE_NEAR_TO_FAR -> V.DISTANCE_NEAR_TO_FAR
        AnalyticsSearchModel.SortType.KILOMETRES_LOW_TO_HIGH -> V.KILOMETRES_LOW_TO_HIGH
        AnalyticsSearchModel.SortType.KILOMETRES_HIGH_TO_LOW -> V.KILOMETRES_HIGH_TO_LOW
        AnalyticsSearchModel.SortType.YEAR_NEW_TO_OLD -> V.YEAR_NEW_TO_OLD
        AnalyticsSearchModel.SortType.YEAR_OLD_TO_NEW -> V.YEAR_OLD_TO_NEW
        AnalyticsSearchModel.SortType.AD_DATE_NEW_TO_OLD -> V.AD_DATE_NEW_TO_OLD
        AnalyticsSearchModel.SortType.DEFAULT -> V.DEFAULT
        null -> null
    }

    /**
     * Order matters: top spot is checked first, so a vehicle flagged as both reports TOP_SPOT. A
     * null flag fails == true and counts as false, so a vehicle with neither flag set is ORGANIC.
     */
    fun toAdListingPosition(vehicle: AnalyticsVehicleModel): String = when {
        vehicle.isActiveTopSpot == true -> V.TOP_SPOT
        vehicle.isActiveTopAd == true -> V.TOP_AD
        else -> V.ORGANIC
    }

    /**
     * Null and UNKNOWN both give V.UNKNOWN, so the result is never null.
     */
    fun toIcoSource(source: AnalyticIcoSource?): String = when (source) {
        AnalyticIcoSource.HOMEPAGE -> V.HOMEPAGE
        AnalyticIcoSource.VDP -> V.VDP
        AnalyticIcoSource.UNKNOWN, null -> V.UNKNOWN
    }

    /**
     * TBYB maps to a webview-specific label rather than a constant named after the location.
     */
    fun toLabel(location: AnalyticsMessageBubbleLocation): String = when (location) {
        AnalyticsMessageBubbleLocation.VDP -> V.VDP
        AnalyticsMessageBubbleLocation.TBYB -> V.TBYB_WEBVIEW_LABEL
    }

    /**
     * The three widget sizes each have a WIDGET_EDITORIAL_ constant.
     */
    fun toEditorialAppWidgetType(type: AnalyticEditorialAppWidgetType): String = when (type) {
        AnalyticEditorialAppWidgetType.SMALL -> V.WIDGET_EDITORIAL_SMALL
        AnalyticEditorialAppWidgetType.MEDIUM -> V.WIDGET_EDITORIAL_MEDIUM
        AnalyticEditorialAppWidgetType.LARGE -> V.WIDGET_EDITORIAL_LARGE
    }

    /**
     * Home, back and share map by name to their EDITORIAL_REVIEWS_ constants.
     */
    fun toEditorialReviewsValue(value: AnalyticsEditorialReviews): String = when (value) {
        AnalyticsEditorialReviews.EDITORIAL_REVIEWS_HOME -> V.EDITORIAL_REVIEWS_HOME
        AnalyticsEditorialReviews.EDITORIAL_REVIEWS_BACK -> V.EDITORIAL_REVIEWS_BACK
        AnalyticsEditorialReviews.EDITORIAL_REVIEWS_SHARE -> V.EDITORIAL_REVIEWS_SHARE
    }

    /**
     * ICO and WMCW_ICO collapse into one component label. SEARCH reuses NAVIGATION_SEARCH, the
     * same string the navigation-tab mapper reports.
     */
    fun toSellMyCarComponentLabel(component: AnalyticsComponent): String = when (component) {
        AnalyticsComponent.ICO, AnalyticsComponent.WMCW_ICO -> V.COMPONENT_ICO
        AnalyticsComponent.PRIVATE_SELL_FUNNEL -> V.COMPONENT_PRIVATE_SELL_FUNNEL
        AnalyticsComponent.SEARCH -> V.NAVIGATION_SEARCH
    }

    /**
     * BUTTON_LIST_YOUR_OFFER maps to the LIST_YOUR_AD constant and BUTTON_CAR_WORTH_ESTIMATE to
     * WMCW, so a search by one name will not find the other.
     */
    fun toCreativeNameLabel(name: AnalyticsCreativeName): String = when (name) {
        AnalyticsCreativeName.BUTTON_GET_YOUR_OFFER -> V.CREATIVE_NAME_BUTTON_GET_YOUR_OFFER
        AnalyticsCreativeName.BUTTON_LIST_YOUR_OFFER -> V.CREATIVE_NAME_BUTTON_LIST_YOUR_AD
        AnalyticsCreativeName.BUTTON_CAR_WORTH_ESTIMATE -> V.CREATIVE_NAME_BUTTON_WMCW
    }

    /**
     * WMCW_PROMOTION maps to PROMOTION_NAME_WMCW; the other two drop or keep parts of their names
     * as shown.
     */
    fun toPromotionNameLabel(name: AnalyticsPromotionName): String = when (name) {
        AnalyticsPromotionName.ICO_GET_OFFER -> V.PROMOTION_NAME_ICO_GET_OFFER
        AnalyticsPromotionName.ICO_LIST_YOUR_AD -> V.PROMOTION_NAME_LIST_YOUR_AD
        AnalyticsPromotionName.WMCW_PROMOTION -> V.PROMOTION_NAME_WMCW
    }

    /**
     * HOME_PAGE_SEARCH_WIDGET takes a LOCATION_ constant, not a CREATIVE_SLOT_ one.
     */
    fun toCreativeSlotLabel(slot: AnalyticsCreativeSlot): String = when (slot) {
        AnalyticsCreativeSlot.HOME_PAGE_BUYING_CENTER -> V.CREATIVE_SLOT_HOME_PAGE_BUYING_CENTER
        AnalyticsCreativeSlot.HOME_PAGE_WMCW -> V.CREATIVE_SLOT_WMCW
        AnalyticsCreativeSlot.HOME_PAGE_SEARCH_WIDGET -> V.LOCATION_HOME_PAGE_SEARCH_WIDGET
    }

    /**
     * UNSPECIFIED has its own string rather than V.UNKNOWN.
     */
    fun toScreenModeLabel(mode: AnalyticsScreenModes): String = when (mode) {
        AnalyticsScreenModes.DARK -> V.SCREEN_MODE_DARK
        AnalyticsScreenModes.LIGHT -> V.SCREEN_MODE_LIGHT
        AnalyticsScreenModes.UNSPECIFIED -> V.SCREEN_MODE_UNSPECIFIED
    }

    // Extension forms, used inside with(FirebaseValueMapper) { ... }.
    @JvmName("mrePriceAlertLocation")
    fun AnalyticsMrePriceAlertLocation.toMrePriceAlertLocation() = toMrePriceAlertLocation(this)

    /**
     * This extension, and the other extensions here that share a name with a one-argument function
     * above, gets its own JVM name. The receiver becomes the first parameter on the JVM, so both
     * would otherwise compile to the same method signature.
     */
    @JvmName("youAreNotLoggedInModalFlowType")
    fun AnalyticsYouAreNotLoggedInModalFlow.toYouAreNotLoggedInModalFlowType() = toYouAreNotLoggedInModalFlowType(this)

    /**
     * The receiver is nullable, so calling it on a null sort type is allowed and returns null.
     */
    @JvmName("sortType")
    fun AnalyticsSearchModel.SortType?.toSortType() = toSortType(this)

    /**
     * The receiver is nullable; a null screen gives the UNKNOWN member.
     */
    @JvmName("myGarageScreenNameValue")
    fun AnalyticsMyGarageScreen?.toMyGarageScreenNameValue() = toMyGarageScreenNameValue(this)

    /**
     * Picks an EventActionValues member and returns its action string. It needs no JVM name
     * because no one-argument function of this name exists.
     */
    fun AnalyticsManageListingsLocation.toManageListingsAction(): String = when (this) {
        AnalyticsManageListingsLocation.TILE_CLICK -> EventActionValues.MANAGE_ADS_TILE_CLICK
        AnalyticsManageListingsLocation.EDIT_CLICK -> EventActionValues.MANAGE_ADS_EDIT_CLICK
        AnalyticsManageListingsLocation.DELETE_CLICK -> EventActionValues.MANAGE_ADS_DELETE_CLICK
        AnalyticsManageListingsLocation.RENEW_CLICK -> EventActionValues.MANAGE_ADS_RENEW_CLICK
    }.action

    /**
     * The when has no else, so it must name every AnalyticsMyGarageCtaActionType case. The
     * trailing .action turns the chosen member into a string.
     */
    fun AnalyticsMyGarageCtaActionType.toMyGarageAction(): String = when (this) {
        AnalyticsMyGarageCtaActionType.Refresh -> EventActionValues.MY_GARAGE_REFRESH
        AnalyticsMyGarageCtaActionType.Login -> EventActionValues.MY_GARAGE_LOGIN
        AnalyticsMyGarageCtaActionType.StartShopping -> EventActionValues.MY_GARAGE_START_SHOPPING
        AnalyticsMyGarageCtaActionType.ShareApp -> EventActionValues.MY_GARAGE_SHARE_APP
        AnalyticsMyGarageCtaActionType.CreateAd -> EventActionValues.MY_GARAGE_CREATE_AD
    }.action

    /**
     * The organic, Facebook and Google accounts each get an SSO_ constant, while NONE reuses
     * V.NONE.
     */
    fun AnalyticsSSOAccountType.toSSOAccountTypeValue(): String = when (this) {
        AnalyticsSSOAccountType.ORGANIC -> V.SSO_ORGANIC
        AnalyticsSSOAccountType.FACEBOOK -> V.SSO_FACEBOOK
        AnalyticsSSOAccountType.GOOGLE -> V.SSO_GOOGLE
        AnalyticsSSOAccountType.NONE -> V.NONE
    }

    /**
     * Each tab maps to the NAVIGATION_ constant of the same name; the search tab's string is also
     * used by toSellMyCarComponentLabel.
     */
    fun AnalyticsNavigationTab.toNavigationTabValue(): String = when (this) {
        AnalyticsNavigationTab.NAVIGATION_HOME -> V.NAVIGATION_HOME
        AnalyticsNavigationTab.NAVIGATION_SEARCH -> V.NAVIGATION_SEARCH
        AnalyticsNavigationTab.NAVIGATION_MYGARAGE -> V.NAVIGATION_MYGARAGE
        AnalyticsNavigationTab.NAVIGATION_EXPERT_ADVICE -> V.NAVIGATION_EXPERT_ADVICE
        AnalyticsNavigationTab.NAVIGATION_SELL -> V.NAVIGATION_SELL
        AnalyticsNavigationTab.UNKNOWN -> V.UNKNOWN
    }

    /**
     * The receiver is nullable; null gives V.UNKNOWN, so the result is never null.
     */
    fun AnalyticsImageDisplay?.toImageDisplayValue(): String = when (this) {
        AnalyticsImageDisplay.WITH_IMAGE_SHOWN -> V.WITH_IMAGE_SHOWN
        AnalyticsImageDisplay.WITH_IMAGE_NOT_SHOWN -> V.WITH_IMAGE_NOT_SHOWN
        AnalyticsImageDisplay.WITHOUT_IMAGE -> V.WITHOUT_IMAGE
        null -> V.UNKNOWN
    }

    /**
     * PRICE_ALERT reports V.PRICE_DROP. The two save types return inline literals, so changing V
     * will not change them.
     */
    fun AnalyticsNotificationType.toNotificationTypeValue(): String = when (this) {
        AnalyticsNotificationType.PRICE_ALERT -> V.PRICE_DROP
        AnalyticsNotificationType.SAVE_SEARCH -> "save search"
        AnalyticsNotificationType.SAVE_SIMILAR -> "save similar"
        AnalyticsNotificationType.UNKNOWN -> V.UNKNOWN
    }

    /**
     * This overload is chosen by its receiver type among the three toScreenName extensions.
     * PRIVATE_SELL goes to the SELL_FORK screen and ICO to SELL_ICO, and null gives the UNKNOWN
     * screen's value.
     */
    fun AnalyticsDeepLinkDestination?.toScreenName(): String = when (this) {
        AnalyticsDeepLinkDestination.SRP -> ScreenNameValues.SRP
        AnalyticsDeepLinkDestination.VDP -> ScreenNameValues.VDP
        AnalyticsDeepLinkDestination.HOMEPAGE -> ScreenNameValues.HOME_SCREEN
        AnalyticsDeepLinkDestination.PRIVATE_SELL -> ScreenNameValues.SELL_FORK
        AnalyticsDeepLinkDestination.EDITORIAL_REVIEWS -> ScreenNameValues.EDITORIAL_REVIEWS
        AnalyticsDeepLinkDestination.TBYB_MAGIC_LINK -> ScreenNameValues.TBYB
        AnalyticsDeepLinkDestination.ICO -> ScreenNameValues.SELL_ICO
        null -> ScreenNameValues.UNKNOWN
    }.value

    /**
     * Runs parallel to toScreenName, but the same destination can give a different string here.
     * EDITORIAL_REVIEWS becomes V.EDITORIAL, and PRIVATE_SELL reuses the private-sell component
     * label.
     */
    fun AnalyticsDeepLinkDestination?.toDeeplinkDestinationValue(): String = when (this) {
        AnalyticsDeepLinkDestination.SRP -> V.SRP
        AnalyticsDeepLinkDestination.VDP -> V.VDP
        AnalyticsDeepLinkDestination.HOMEPAGE -> V.HOMEPAGE
        AnalyticsDeepLinkDestination.PRIVATE_SELL -> V.COMPONENT_PRIVATE_SELL_FUNNEL
        AnalyticsDeepLinkDestination.EDITORIAL_REVIEWS -> V.EDITORIAL
        AnalyticsDeepLinkDestination.TBYB_MAGIC_LINK -> V.TBYB_MAGIC_LINK
        AnalyticsDeepLinkDestination.ICO -> V.ICO
        null -> V.UNKNOWN
    }

    /**
     * The else branch sends VDP, and every constant not named above, to the VDP screen. MY_GARAGE
     * goes to the saved-searches screen.
     */
    fun AnalyticsMreSaveSearchLocation.toScreenName(): String = when (this) {
        AnalyticsMreSaveSearchLocation.SRP -> ScreenNameValues.SRP
        AnalyticsMreSaveSearchLocation.MY_GARAGE -> ScreenNameValues.SAVED_SEARCHES
        AnalyticsMreSaveSearchLocation.UNKNOWN -> ScreenNameValues.UNKNOWN
        else -> ScreenNameValues.VDP
    }.value

    /**
     * VDP and SRP get widget-specific strings. Any other constant is looked up by name in
     * AnalyticsMrePriceAlertLocation, so MY_GARAGE becomes V.MY_GARAGE. valueOf throws
     * IllegalArgumentException when no constant of that name exists, so each remaining constant
     * needs a same-named twin there.
     */
    fun AnalyticsMreSaveSearchLocation.toMreSaveSearchLocation(): String = when (this) {
        AnalyticsMreSaveSearchLocation.VDP -> V.VDP_SAVE_SEARCH_WIDGET
        AnalyticsMreSaveSearchLocation.SRP -> V.SRP_SAVE_SEARCH_WIDGET
        else -> toMrePriceAlertLocation(AnalyticsMrePriceAlertLocation.valueOf(name))
    }

    /**
     * There is no SRP branch here. MY_GARAGE shares the saved-searches screen with saved searches,
     * and every other constant except UNKNOWN reports the VDP screen.
     */
    fun AnalyticsMreSaveSimilarLocation.toScreenName(): String = when (this) {
        AnalyticsMreSaveSimilarLocation.MY_GARAGE -> ScreenNameValues.SAVED_SEARCHES
        AnalyticsMreSaveSimilarLocation.UNKNOWN -> ScreenNameValues.UNKNOWN
        else -> ScreenNameValues.VDP
    }.value

    /**
     * Only VDP is special-cased. The rest use the same name-based fallback, so UNKNOWN becomes
     * V.UNKNOWN, and each of them needs a same-named AnalyticsMrePriceAlertLocation constant.
     */
    fun AnalyticsMreSaveSimilarLocation.toMreSaveSimilarLocation(): String = when (this) {
        AnalyticsMreSaveSimilarLocation.VDP -> V.VDP_SAVE_SIMILAR_WIDGET
        else -> toMrePriceAlertLocation(AnalyticsMrePriceAlertLocation.valueOf(name))
    }
}
