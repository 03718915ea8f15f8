/*
 * Models every tracked user action as an immutable object in one sealed hierarchy, so each action
 * carries its own typed payload. A caller builds an event from values that may be null. The
 * constructor first records whether the required ones were supplied, then replaces each null with
 * a fallback, so the public properties are non-null wherever a fallback is given. isValid() later
 * reports that recorded result, not the state of the properties. Intermediate sealed bases share
 * the common shapes: a vehicle with a listing location, a vehicle list, a dealer id, and
 * always-valid events. Some events also get a random transaction id when they are constructed.
 */
package ca.zalbezo.analytics.lib

import ca.zalbezo.analytics.lib.models.AnalyticsSearchModel
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticEditorialAppWidgetType
import ca.zalbezo.analytics.lib.values.AnalyticIcoSource
import ca.zalbezo.analytics.lib.values.AnalyticLeadSource
import ca.zalbezo.analytics.lib.values.AnalyticReportAdReason
import ca.zalbezo.analytics.lib.values.AnalyticsComponent
import ca.zalbezo.analytics.lib.values.AnalyticsCreativeName
import ca.zalbezo.analytics.lib.values.AnalyticsCreativeSlot
import ca.zalbezo.analytics.lib.values.AnalyticsCtaLocation
import ca.zalbezo.analytics.lib.values.AnalyticsDealerEventLocation
import ca.zalbezo.analytics.lib.values.AnalyticsDeepLinkDestination
import ca.zalbezo.analytics.lib.values.AnalyticsEditorialReviews
import ca.zalbezo.analytics.lib.values.AnalyticsImageDisplay
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.lib.values.AnalyticsManageListingsLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMediaLabel
import ca.zalbezo.analytics.lib.values.AnalyticsMessageBubbleLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSearchLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSimilarLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageCtaActionType
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.analytics.lib.values.AnalyticsNavigationTab
import ca.zalbezo.analytics.lib.values.AnalyticsNotificationType
import ca.zalbezo.analytics.lib.values.AnalyticsPromotionName
import ca.zalbezo.analytics.lib.values.AnalyticsRemoteConfigScreen
import ca.zalbezo.analytics.lib.values.AnalyticsSSOAccountType
import ca.zalbezo.analytics.lib.values.AnalyticsScreenModes
import ca.zalbezo.analytics.lib.values.AnalyticsSwipeDirection
import ca.zalbezo.analytics.lib.values.AnalyticsVDPPillsCta
import ca.zalbezo.analytics.lib.values.AnalyticsVdpGalleryCtaLabel
import ca.zalbezo.analytics.lib.values.AnalyticsVdpWidgetValue
import ca.zalbezo.analytics.lib.values.AnalyticsVehicleCategory
import ca.zalbezo.analytics.lib.values.AnalyticsYouAreNotLoggedInModalFlow
import ca.zalbezo.analytics.lib.values.IcoVehicleData
import java.util.UUID

/**
 * Root of the hierarchy. Every concrete event is nested inside it, so a `when` over AnalyticsEvent
 * can be exhaustive. Each subclass must decide validity through isValid(). The helper functions
 * are internal, so only code in this module can call them.
 */
sealed class AnalyticsEvent {

    /**
     * Returns a fresh random UUID in string form. Subclasses call it from a property initializer,
     * so each event instance gets its own id, fixed at construction. Two events built for the same
     * user action therefore never share an id.
     */
    internal fun generateTransactionId(): String = UUID.randomUUID().toString()

    /**
     * True only when the list exists and has no null element. Examples: null gives false,
     * emptyList() gives true (any on an empty list is false), and listOf(a, null) gives false.
     */
    internal fun isListNotNull(objList: List<Any?>?) = objList?.let {
        !objList.any { (it == null) }
    } ?: false

    /**
     * True when no argument is missing. A List argument also counts as missing if it is null or
     * holds a null element. A null argument fails `is List<*>`, so it falls through to the null
     * check. Examples: isNotNull(model, emptyList()) is true, isNotNull(model, listOf(null)) is
     * false, isNotNull(model, null) is false, and a call with no arguments is true.
     */
    internal fun isNotNull(vararg obj: Any?) = !obj.any { if (it is List<*>) !isListNotNull(it) else (it == null) }

    /**
     * Each subclass fixes its answer once, in an initializer that reads the raw constructor
     * arguments. Later fallback values such as UNKNOWN or an empty model never turn an invalid
     * event into a valid one.
     */
    abstract fun isValid(): Boolean

    /* SRP */
    class ViewSearchResults(
        searchModel: AnalyticsSearchModel?,
        isSearchUnique: Boolean?
    ) : AnalyticsEvent() {
        /**
         * Computed from the raw parameters before they are defaulted. Example:
         * ViewSearchResults(null, true) has isValid() false, a new empty AnalyticsSearchModel as
         * searchModel, and isSearchUnique true.
         */
        private val valid = isNotNull(searchModel, isSearchUnique)
        val searchModel = searchModel ?: AnalyticsSearchModel()
        /**
         * A null uniqueness flag becomes false, and it also makes the event invalid through the
         * check above.
         */
        val isSearchUnique = isSearchUnique ?: false

        override fun isValid() = valid
    }

    class ClickAdSrp(
        searchModel: AnalyticsSearchModel?,
        vehicle: AnalyticsVehicleModel?,
        vehiclePositionIndex: Long?
    ) : AnalyticsEvent() {
        /**
         * Only the search model and the vehicle decide validity. A missing position index does not
         * make the event invalid.
         */
        private val valid = isNotNull(searchModel, vehicle)
        val vehicle = vehicle ?: AnalyticsVehicleModel()
        val searchModel = searchModel ?: AnalyticsSearchModel()
        /**
         * A null index becomes 0L. In this property that is the same value a real first position
         * would have, and validity does not record the difference.
         */
        val vehiclePositionIndex = vehiclePositionIndex ?: 0L

        override fun isValid() = valid
    }

    class FailedSearchZeroResults(
        searchModel: AnalyticsSearchModel?
    ) : AnalyticsEvent() {
        private val valid = isNotNull(searchModel)
        val searchModel = searchModel ?: AnalyticsSearchModel()

        override fun isValid() = valid
    }

    /**
     * The vehicles list is handed to VehiclesEvent, which exposes it in cleaned form. This class
     * overrides validity so that the search model is required as well.
     */
    class LoadAdsSrp(
        searchModel: AnalyticsSearchModel?,
        vehicles: List<AnalyticsVehicleModel>?,
        listAdPositionIndex: List<Long>?
    ) : VehiclesEvent(vehicles) {
        /**
         * vehicles must be non-null and contain no null element, and searchModel must be non-null.
         * listAdPositionIndex plays no part.
         */
        private val valid = isNotNull(searchModel, vehicles)
        /**
         * Not checked against the size of vehicles. A null list becomes empty, so the index list
         * and the vehicle list can have different lengths.
         */
        val listAdPositionIndex = listAdPositionIndex ?: emptyList()
        val searchModel = searchModel ?: AnalyticsSearchModel()

        override fun isValid() = valid
    }

    /**
     * keywords, category and pageNum stay nullable and are passed through unchanged. Only the two
     * sort types affect validity.
     */
    class ChangeSortOrderSrp(
        val keywords: String?,
        val category: AnalyticsVehicleCategory?,
        val pageNum: Int?,
        oldSortType: AnalyticsSearchModel.SortType?,
        newSortType: AnalyticsSearchModel.SortType?
    ) : AnalyticsEvent() {
        /**
         * Both the old and the new sort type must be given. Example: (DEFAULT, null) makes the
         * event invalid, even though newSortType then reads DEFAULT.
         */
        private val sortTypesPresent = isNotNull(oldSortType, newSortType)
        /**
         * The properties cannot tell a missing sort type from an explicit DEFAULT; only isValid()
         * keeps that difference.
         */
        val newSortType = newSortType ?: AnalyticsSearchModel.SortType.DEFAULT
        val oldSortType = oldSortType ?: AnalyticsSearchModel.SortType.DEFAULT

        override fun isValid() = sortTypesPresent
    }

    /**
     * Same pattern as the other search-model events: a missing model makes the event invalid and
     * is replaced by an empty AnalyticsSearchModel.
     */
    class ClickSrpFilterButton(
        searchModel: AnalyticsSearchModel?
    ) : AnalyticsEvent() {
        private val valid = isNotNull(searchModel)
        val searchModel = searchModel ?: AnalyticsSearchModel()

        override fun isValid() = valid
    }

    class ViewSrpScreen(
        searchModel: AnalyticsSearchModel?
    ) : AnalyticsEvent() {
        private val valid = isNotNull(searchModel)
        val searchModel = searchModel ?: AnalyticsSearchModel()

        override fun isValid() = valid
    }

    /**
     * SimpleValidEvent subclasses like this one carry no payload and always report valid.
     */
    class ViewSearchScreen : SimpleValidEvent()

    /**
     * ctaComponent is non-nullable, so the caller must supply it, and the event needs no validity
     * check of its own.
     */
    class ClickSearchExtensionAdvancedSearchCta(val ctaComponent: AnalyticsComponent) : SimpleValidEvent()

    class ClickSearchExtensionMoreFiltersCta(val ctaComponent: AnalyticsComponent) : SimpleValidEvent()

    /**
     * All four CTA descriptors are non-nullable constructor properties. ClickWMCWWidgetCta and
     * ClickHomeSellMyCarWidgetCta expose the same four property names.
     */
    class ClickSearchExtensionICOCta(
        val ctaComponent: AnalyticsComponent,
        val ctaCreativeName: AnalyticsCreativeName,
        val ctaPromotionName: AnalyticsPromotionName,
        val ctaCreativeSlot: AnalyticsCreativeSlot
    ) : SimpleValidEvent()

    class ClickWMCWWidgetCta(
        val ctaComponent: AnalyticsComponent,
        val ctaCreativeName: AnalyticsCreativeName,
        val ctaPromotionName: AnalyticsPromotionName,
        val ctaCreativeSlot: AnalyticsCreativeSlot
    ) : SimpleValidEvent()

    class HomeScreenWMCW : SimpleValidEvent()

    class ClickValuationEditButton : SimpleValidEvent()

    class ClickValuationClearButton : SimpleValidEvent()

    class ImpressionValuationResults : SimpleValidEvent()

    class ClickSearchScreenClearButton : SimpleValidEvent()

    /**
     * The filter state is a required non-null Boolean. Only a missing search model makes the event
     * invalid.
     */
    class ClickTryBeforeYouBuyFilter(searchModel: AnalyticsSearchModel?, val isTryBeforeYouBuyOn: Boolean) : AnalyticsEvent() {
        private val valid = isNotNull(searchModel)
        val searchModel = searchModel ?: AnalyticsSearchModel()

        override fun isValid() = valid
    }

    /**
     * Both promotion strings are non-nullable and kept as given. The event is always valid.
     */
    class HomeScreenVehicleSpotlight(val promotionName: String, val promotionId: String): SimpleValidEvent()

    /* EMAIL ACTIONS */
    sealed class LeadEmailEvent(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val pdnSaveSearch: Boolean
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * Shared by every lead subclass below. Each instance gets its own id at construction.
         * Validity comes from VehicleListingLocationEvent, so vehicle and listingLocation are both
         * required.
         */
        val transactionId: String = generateTransactionId()
    }

    /* VDP */
    class ImpressionVdp(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class ImpressionVdpChat(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * Overrides the inherited rule: the event is always valid, even with a null vehicle or listing
     * location. Those properties are still filled with defaults by the base class.
     */
    class ClickEmailCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        ctaLocation: AnalyticsCtaLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        private val valid = true
        /**
         * A null CTA location becomes UNKNOWN without affecting validity.
         */
        val ctaLocation: AnalyticsCtaLocation = ctaLocation ?: AnalyticsCtaLocation.UNKNOWN

        override fun isValid() = valid
    }

    /**
     * Same always-valid rule as ClickEmailCta, plus a per-instance transaction id.
     */
    class ClickCallCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        ctaLocation: AnalyticsCtaLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        private val valid = true
        val ctaLocation: AnalyticsCtaLocation = ctaLocation ?: AnalyticsCtaLocation.UNKNOWN
        val transactionId: String = generateTransactionId()

        override fun isValid() = valid
    }

    /**
     * Lead subclasses like this one require the caller to pass pdnSaveSearch; only the
     * GeneralInquiry variants give it a default of false.
     */
    class MakeAnOfferVdp(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        pdnSaveSearch: Boolean
    ) : LeadEmailEvent(vehicle, listingLocation, pdnSaveSearch)

    class MakeAnOfferVdpTradeIn(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        pdnSaveSearch: Boolean
    ) : LeadEmailEvent(vehicle, listingLocation, pdnSaveSearch)

    class BookAppointmentVdp(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        pdnSaveSearch: Boolean
    ) : LeadEmailEvent(vehicle, listingLocation, pdnSaveSearch)

    class BookAppointmentHomeTestDriveVdp(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        pdnSaveSearch: Boolean
        ) : LeadEmailEvent(vehicle, listingLocation, pdnSaveSearch)

    class ClickGoogleReviewVdp(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class ScheduleTestDriveVdp(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        pdnSaveSearch: Boolean
    ) : LeadEmailEvent(vehicle, listingLocation, pdnSaveSearch)

    class ScheduleTestDriveVdpTradeIn(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        pdnSaveSearch: Boolean
    ) : LeadEmailEvent(vehicle, listingLocation, pdnSaveSearch)

    /**
     * pdnSaveSearch defaults to false here, so callers may leave it out. Validity still depends
     * only on vehicle and listingLocation.
     */
    class GeneralInquiry(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        pdnSaveSearch: Boolean = false
    ) : LeadEmailEvent(vehicle, listingLocation, pdnSaveSearch)

    class GeneralInquiryTradeIn(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        pdnSaveSearch: Boolean = false
    ) : LeadEmailEvent(vehicle, listingLocation, pdnSaveSearch)

    class GeneralInquiryDelivery(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        pdnSaveSearch: Boolean
    ) : LeadEmailEvent(vehicle, listingLocation, pdnSaveSearch)

    class UpdateAccountDetails : SimpleValidEvent()

    /**
     * Only the account type decides validity. The user id and hashed email are optional.
     */
    class LoginSuccess(
        accountType: AnalyticsSSOAccountType?,
        userId: String?,
        hashedEmail: String?
    ) : AnalyticsEvent() {
        private val valid = isNotNull(accountType)
        // A null account type becomes NONE, and the event is then invalid.
        val accountType = accountType ?: AnalyticsSSOAccountType.NONE
        // A null id or email becomes an empty string without affecting validity.
        val userId = userId ?: ""
        val hashedEmail = hashedEmail ?: ""

        override fun isValid() = valid
    }

    /**
     * Always valid. gaClientId stays nullable and defaults to null.
     */
    class LogoutSuccess(
        val gaClientId: String? = null
    ) : SimpleValidEvent() {
        /**
         * Fixed to an empty string for every logout event. Nothing from the caller is read into
         * it.
         */
        val userId = ""
    }

    /**
     * Both an omitted argument and an explicit null give NONE. The event stays valid either way.
     */
    class AccountRegistrationSuccess(accountType: AnalyticsSSOAccountType? = null) : SimpleValidEvent() {
        val accountType = accountType ?: AnalyticsSSOAccountType.NONE
    }

    /**
     * Validity needs the vehicle, the listing location and the count together.
     */
    class ImpressionVdpSimilarVehicleNumber(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        similarVehicleCount: Int?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * Repeats the base check and also requires the count. Example: a vehicle and location with
         * a null count is invalid, and similarVehicleCount reads 0.
         */
        private val valid = isNotNull(vehicle, listingLocation) && similarVehicleCount != null
        val similarVehicleCount = similarVehicleCount ?: 0

        override fun isValid() = valid
    }

    class ClickMapViewOpenMapExternal(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class SoftLeadVdpMap(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class ShareAdVdp(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * Validity here overrides the vehicle and location rule.
     */
    class SwipeVdpAd(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        swipeDirection: AnalyticsSwipeDirection?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * Only the swipe direction is checked. A null vehicle or listing location leaves the event
         * valid, though both are still replaced with defaults by the base class.
         */
        private val valid = isNotNull(swipeDirection)
        val swipeDirection = swipeDirection ?: AnalyticsSwipeDirection.UNKNOWN

        override fun isValid() = valid
    }

    class ViewMyGarageScreen(
        screen: AnalyticsMyGarageScreen?
    ) : AnalyticsEvent() {
        /**
         * A missing screen makes the event invalid. The property then reads NOT_SPECIFIED.
         */
        private val valid = isNotNull(screen)
        val screen: AnalyticsMyGarageScreen = screen ?: AnalyticsMyGarageScreen.NOT_SPECIFIED

        override fun isValid() = valid
    }

    /**
     * All three arguments are non-nullable, so the types guarantee the payload and the event is
     * always valid.
     */
    class MyGarageSortChange(
        val myGarageScreen: AnalyticsMyGarageScreen,
        val initialSort: AnalyticsSearchModel.SortType,
        val changedSort: AnalyticsSearchModel.SortType
    ): SimpleValidEvent()

    class MyGarageCtaClick(
        val myGarageScreen: AnalyticsMyGarageScreen,
        val action: AnalyticsMyGarageCtaActionType
    ): SimpleValidEvent()

    class LoadHomePagePopularMakes : SimpleValidEvent()

    class VdpSaveVehicleToGarage(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * The optional screen stays nullable and plays no part in validity; that comes only from
     * vehicle and listingLocation.
     */
    class VdpRemoveVehicleFromGarage(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val screen: AnalyticsMyGarageScreen? = null
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * make stays nullable in the property. Validity is true for any non-null string.
     */
    class ClickHomeScreenPopularMakeWidget(
        val make: String?
    ) : AnalyticsEvent() {
        private val valid = isNotNull(make)

        override fun isValid() = valid
    }

    /**
     * Validity and cleaning of the list come from VehiclesEvent: a null list, or one holding a
     * null, makes the event invalid and is exposed as an empty list.
     */
    class LoadHomeScreenLastSearchedAds(
        vehicles: List<AnalyticsVehicleModel>?
    ) : VehiclesEvent(vehicles)

    class LoadHomeScreenRecentlyAddedAds(
        vehicles: List<AnalyticsVehicleModel>?
    ) : VehiclesEvent(vehicles)

    class LoadHomeScreenGreatPriceAds(
        vehicles: List<AnalyticsVehicleModel>?
    ) : VehiclesEvent(vehicles)

    /**
     * Only the vehicle list decides validity. The screen is optional.
     */
    class LoadMyGarageAds(
        vehicles: List<AnalyticsVehicleModel>?,
        screen: AnalyticsMyGarageScreen?
    ) : VehiclesEvent(vehicles) {
        /**
         * A null screen becomes NOT_SPECIFIED without affecting validity.
         */
        val screen: AnalyticsMyGarageScreen = screen ?: AnalyticsMyGarageScreen.NOT_SPECIFIED
    }

    /**
     * The click events with a position require a vehicle, a listing location and a position, as
     * enforced by VehicleListingLocationPositionEvent.
     */
    class ClickHomeScreenGreatPriceAd(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        position: Int?
    ) : VehicleListingLocationPositionEvent(vehicle, listingLocation, position)

    class ClickHomeScreenLastSearchedAd(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        position: Int?
    ) : VehicleListingLocationPositionEvent(vehicle, listingLocation, position)

    class ClickHomeScreenMyGarageAd(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        position: Int?
    ) : VehicleListingLocationPositionEvent(vehicle, listingLocation, position)

    class ClickHomeScreenRecentlyAddedAd(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        position: Int?
    ) : VehicleListingLocationPositionEvent(vehicle, listingLocation, position)

    /**
     * Adds a screen on top of the position rule. The screen does not affect validity.
     */
    class ClickMyGarageAd(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        position: Int?,
        screen: AnalyticsMyGarageScreen?
    ) : VehicleListingLocationPositionEvent(vehicle, listingLocation, position) {
        val screen: AnalyticsMyGarageScreen = screen ?: AnalyticsMyGarageScreen.NOT_SPECIFIED
    }

    class ClickMyGarageLoginForgotPasswordLink : SimpleValidEvent()

    /**
     * Always valid. A missing location becomes UNKNOWN.
     */
    class OpenSaveSearchModal(mreSaveSearchLocation: AnalyticsMreSaveSearchLocation?): SimpleValidEvent() {
        val mreSaveSearchLocation = mreSaveSearchLocation ?: AnalyticsMreSaveSearchLocation.UNKNOWN
    }

    class SubscribeMreSaveSearchWithPushNotification(searchModel: AnalyticsSearchModel?, mreSaveSearchLocation: AnalyticsMreSaveSearchLocation?): AnalyticsEvent() {
        /**
         * Only the search model is required. The save-search location is optional and falls back
         * to UNKNOWN.
         */
        private val valid = isNotNull(searchModel)
        val searchModel = searchModel ?: AnalyticsSearchModel()
        val mreSaveSearchLocation = mreSaveSearchLocation ?: AnalyticsMreSaveSearchLocation.UNKNOWN

        override fun isValid() = valid
    }

    /**
     * The parameter is named analyticsSearchModel, but it is exposed as searchModel, the same
     * property name the push-notification variant uses.
     */
    class SubscribeMreSaveSearchWithoutPushNotification(analyticsSearchModel: AnalyticsSearchModel?, mreSaveSearchLocation: AnalyticsMreSaveSearchLocation?): AnalyticsEvent() {
        private val valid = isNotNull(analyticsSearchModel)
        val searchModel = analyticsSearchModel ?: AnalyticsSearchModel()
        val mreSaveSearchLocation = mreSaveSearchLocation ?: AnalyticsMreSaveSearchLocation.UNKNOWN

        override fun isValid() = valid
    }

    class UnsubscribeMreSaveSearch(mreSaveSearchLocation: AnalyticsMreSaveSearchLocation?): SimpleValidEvent() {
        val mreSaveSearchLocation = mreSaveSearchLocation ?: AnalyticsMreSaveSearchLocation.UNKNOWN
    }

    /**
     * Unlike most screen events, a null screen falls back to MY_GARAGE_SAVED_SEARCHES instead of
     * NOT_SPECIFIED. The event is still invalid in that case.
     */
    class MyGarageSearchEditSave(myGarageScreen: AnalyticsMyGarageScreen?): AnalyticsEvent() {
        private val valid = isNotNull(myGarageScreen)
        val screen: AnalyticsMyGarageScreen = myGarageScreen ?: AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES

        override fun isValid() = valid
    }

    /**
     * Same rule as MyGarageSearchEditSave: the saved-searches screen is substituted for null, and
     * validity records that it was missing.
     */
    class MyGarageSearchDelete(myGarageScreen: AnalyticsMyGarageScreen?): AnalyticsEvent() {
        private val valid = isNotNull(myGarageScreen)
        val screen: AnalyticsMyGarageScreen = myGarageScreen ?: AnalyticsMyGarageScreen.MY_GARAGE_SAVED_SEARCHES

        override fun isValid() = valid
    }

    /**
     * Always valid. A null location becomes UNKNOWN.
     */
    class OpenSaveSimilarModal(mreLocation: AnalyticsMreSaveSimilarLocation?): SimpleValidEvent() {
        val mreLocation = mreLocation ?: AnalyticsMreSaveSimilarLocation.UNKNOWN
    }
    /**
     * Requires the search model only. The save-similar location falls back to UNKNOWN.
     */
    class SubscribeMreSaveSimilarWithPushNotification(searchModel: AnalyticsSearchModel?, mreLocation: AnalyticsMreSaveSimilarLocation?): AnalyticsEvent() {
        private val valid = isNotNull(searchModel)
        val searchModel = searchModel ?: AnalyticsSearchModel()
        val mreLocation = mreLocation ?: AnalyticsMreSaveSimilarLocation.UNKNOWN

        override fun isValid() = valid
    }
    /**
     * As with the save-search pair, the renamed parameter is exposed as searchModel.
     */
    class SubscribeMreSaveSimilarWithoutPushNotification(analyticsSearchModel: AnalyticsSearchModel?, mreLocation: AnalyticsMreSaveSimilarLocation?): AnalyticsEvent() {
        private val valid = isNotNull(analyticsSearchModel)
        val searchModel = analyticsSearchModel ?: AnalyticsSearchModel()
        val mreLocation = mreLocation ?: AnalyticsMreSaveSimilarLocation.UNKNOWN

        override fun isValid() = valid
    }
    /**
     * Always valid. A null location becomes UNKNOWN.
     */
    class UnsubscribeMreSaveSimilar(mreLocation: AnalyticsMreSaveSimilarLocation?): SimpleValidEvent() {
        val mreLocation = mreLocation ?: AnalyticsMreSaveSimilarLocation.UNKNOWN
    }

    class SubmitFeedback : SimpleValidEvent()
    class ViewEditorialReviewsScreen : SimpleValidEvent()
    /**
     * Both fields stay nullable and are passed through unchanged. The event is valid even when
     * both are null.
     */
    class ClickEditorialReviews(val analyticsEditorialReviewsActionName: String?, val analyticsEditorialReviewsActionType: AnalyticsEditorialReviews?): SimpleValidEvent()

    class ViewFeedbackScreen : SimpleValidEvent()

    class ViewFAQsScreen : SimpleValidEvent()

    class ViewHomeScreen : SimpleValidEvent()

    /**
     * Every deep-link field is nullable and unchecked, so a link with no tracking parameters still
     * yields a valid event.
     */
    class OpenDeepLink(
        val utmId: String?,
        val utmContent: String?,
        val utmTerm: String?,
        val utmCampaign: String?,
        val utmMedium: String?,
        val utmSource: String?,
        val destination: AnalyticsDeepLinkDestination?
    ): SimpleValidEvent()

    /**
     * Only notificationType is required by its type. campaign and imageDisplay may be null.
     */
    class OpenPushNotification(
        val campaign: String?,
        val imageDisplay: AnalyticsImageDisplay?,
        val notificationType: AnalyticsNotificationType,
    ): SimpleValidEvent()

    /**
     * The experiment and variation ids are required non-null strings. A null screen becomes
     * NOT_SPECIFIED, and the event stays valid.
     */
    class RemoteConfigEnterExperiment(
        val experimentId: String,
        val variationId: String,
        screen: AnalyticsRemoteConfigScreen?
    ) : SimpleValidEvent() {
        val screen: AnalyticsRemoteConfigScreen = screen ?: AnalyticsRemoteConfigScreen.NOT_SPECIFIED
    }

    /* SPECIALIST ADS ATF */

    class LoadSpecialistAdsVdp(
        vehicles: List<AnalyticsVehicleModel>?,
        listingLocation: AnalyticsListingLocation?,
    ) : VehiclesListingLocationEvent(vehicles, listingLocation)

    /**
     * The position is a required Long. Validity is still only the vehicle and location rule from
     * the base class.
     */
    class ClickSpecialistAdsVdp(
        val vehiclePositionIndex: Long,
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    /* SIMILAR VEHICLES BTF */

    class LoadSimilarVehiclesVdp(
        similarVehicles: List<AnalyticsVehicleModel>?,
        listingLocation: AnalyticsListingLocation?,
    ) : VehiclesListingLocationEvent(similarVehicles, listingLocation)

    /**
     * Same shape as ClickSpecialistAdsVdp.
     */
    class ClickSimilarVehiclesVdp(
        val vehiclePositionIndex: Long,
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * dealerId stays nullable and the event is always valid, unlike the DealerIdEvent subclasses
     * that follow.
     */
    class ViewDealerInventoryScreen(val dealerId: String?) : SimpleValidEvent()
    /**
     * DealerIdEvent subclasses are invalid when dealerId is null. They expose a non-null dealerId.
     */
    class ClickDealerInventoryViewAll(dealerId: String?) : DealerIdEvent(dealerId)
    class ClickDealerInventoryTextCta(dealerId: String?) : DealerIdEvent(dealerId)
    class ClickDealerInventoryMap(dealerId: String?) : DealerIdEvent(dealerId)
    class ClickDealerInventoryRequestTextCta(dealerId: String?) : DealerIdEvent(dealerId)
    /**
     * This event and the dealer-inventory events that carry a transaction id create it once, at
     * construction.
     */
    class ClickDealerInventoryRequestTextSubmit(dealerId: String?) : DealerIdEvent(dealerId) {
        val transactionId = generateTransactionId()
    }
    class ClickDealerInventoryCallCta(dealerId: String?) : DealerIdEvent(dealerId) {
        val transactionId = generateTransactionId()
    }

    class SubmitDealerInventoryText(dealerId: String?) : DealerIdEvent(dealerId) {
        val transactionId = generateTransactionId()
    }
    /**
     * Requires a vehicle list with no null elements and a non-null listing location.
     */
    class ImpressionDealerInventoryAdsLoaded(vehicles: List<AnalyticsVehicleModel>?, listingLocation: AnalyticsListingLocation?) : VehiclesListingLocationEvent(vehicles, listingLocation)
    class ClickDealerInventoryAd(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val clickedAdPosition: Long
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * vehicle, listingLocation and clickedAdPosition must all be non-null. The position is a
         * non-null Long, and it is passed into the same check.
         */
        private val valid = isNotNull(vehicle, listingLocation, clickedAdPosition)

        override fun isValid() = valid

    }
    class ClickVdpCtaDealerInventory(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)
    /**
     * The lead source is a required non-null value. Validity comes from dealerId only, and each
     * instance gets its own transaction id.
     */
    class SubmitDealerInventoryEmailLead(dealerId: String?, val emailLeadSource: AnalyticLeadSource) : DealerIdEvent(dealerId) {
        val transactionId = generateTransactionId()
    }
    /**
     * SimpleVehicleListingLocationEvent subclasses require only the vehicle. A missing listing
     * location becomes NOT_SPECIFIED, and the event stays valid.
     */
    class ClickReportAd(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : SimpleVehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * The report reason is required by its type. Validity depends on the vehicle alone.
     */
    class SubmitAdReport(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val reason: AnalyticReportAdReason
    ) : SimpleVehicleListingLocationEvent(vehicle, listingLocation)

    class ClickInovatecFinanceCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : SimpleVehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * Uses the stricter base, which requires both vehicle and listing location, unlike the finance
     * CTA above.
     */
    class ClickVdpPaymentCalculatorFinance(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class ViewAccountDetailsScreen: SimpleValidEvent()

    class AccountViewDeleteScreen : SimpleValidEvent()
    class AccountViewDeleteAction : SimpleValidEvent()
    class AccountViewDeleteError : SimpleValidEvent()

    class LoadHomeScreenMyGarageAds(vehicles: List<AnalyticsVehicleModel>?) : VehiclesEvent(vehicles)
    class ClickIcoHomePageBanner : SimpleValidEvent()
    class MyGarageManageListingClick(val action: AnalyticsManageListingsLocation): SimpleValidEvent()
    /**
     * adId is required. dealerId may be null, and the event is always valid.
     */
    class ImpressionVdpIco(val adId: String, val dealerId: String?): SimpleValidEvent()

    /**
     * The constructor takes plain parameter names and copies them into cta-prefixed properties.
     * The event therefore exposes the same property names as the other widget CTA events.
     */
    class ClickHomeSellMyCarWidgetCta(
        component: AnalyticsComponent,
        creativeName: AnalyticsCreativeName,
        promotionName: AnalyticsPromotionName,
        creativeSlot: AnalyticsCreativeSlot
    ) : SimpleValidEvent() {
        val ctaComponent = component
        val ctaCreativeName = creativeName
        val ctaPromotionName = promotionName
        val ctaCreativeSlot = creativeSlot
    }

    class ClickHomeScreenSearchCta : SimpleValidEvent()
    class ClickHomeScreenMoreOptionCta : SimpleValidEvent()
    class ClickHomeScreenPartnerTD : SimpleValidEvent()

    /**
     * A null tab becomes UNKNOWN. The event stays valid.
     */
    class ClickNavigationMenu(tab: AnalyticsNavigationTab?) : SimpleValidEvent() {
        val tab = tab ?: AnalyticsNavigationTab.UNKNOWN
    }

    class ClickVdpDealerInventory(val buttonText: String) : SimpleValidEvent()
    class ClickVdpDealerAward: SimpleValidEvent()
    class ClickVdpDealerShowMap : SimpleValidEvent()
    /**
     * A null ICO source becomes UNKNOWN. Ad id and dealer id stay nullable, and the event is
     * always valid.
     */
    class ClickNextVinEnteredIco(icoSource: AnalyticIcoSource?, val vehicleAdId: String?, val dealerId: String?): SimpleValidEvent() {
        val icoSource: AnalyticIcoSource = icoSource ?: AnalyticIcoSource.UNKNOWN
    }
    class ClickNextYMMTEnteredIco(icoSource: AnalyticIcoSource?, val vehicleAdId: String?, val dealerId: String?): SimpleValidEvent() {
        val icoSource: AnalyticIcoSource = icoSource ?: AnalyticIcoSource.UNKNOWN
    }

    /**
     * Every field is nullable and kept as given, including icoSource, which gets no UNKNOWN
     * fallback here. The event is always valid.
     */
    class CallDealerIcoOffer(val icoSource: AnalyticIcoSource?, val vehicleId: String?, val dealerId: String?, val icoDealerId: String?, val icoVehicleData: IcoVehicleData?): SimpleValidEvent()
    class ClickIcoGetStartedCta : SimpleValidEvent()
    class IcoOfferPrice(val icoSource: AnalyticIcoSource?, val vehicleId: String?, val dealerId: String?, icoDealerIds: List<String>?, val icoVehicleData: IcoVehicleData?): SimpleValidEvent() {
        /**
         * The list is kept whole or dropped whole: listOf("a", "b") stays as it is, while
         * listOf("a", null) or null becomes emptyList(). The helper's Boolean result does not
         * narrow the parameter type, so the explicit cast supplies the non-null type.
         */
        val icoDealerIds: List<String> = if (isListNotNull(icoDealerIds)) icoDealerIds as List<String> else emptyList()
    }
    class IcoOfferRange(val icoSource: AnalyticIcoSource?, val vehicleId: String?, val dealerId: String?, icoDealerIds: List<String>?, val icoVehicleData: IcoVehicleData?): SimpleValidEvent() {
        /**
         * Same rule as IcoOfferPrice: a list holding any null element is replaced entirely by an
         * empty list.
         */
        val icoDealerIds: List<String> = if (isListNotNull(icoDealerIds)) icoDealerIds as List<String> else emptyList()
    }
    class ImpressionIcoContactDetails(icoSource: AnalyticIcoSource?, val vehicleAdId: String?, val dealerId: String?, val vehicleInfo: String?): AnalyticsEvent() {
        /**
         * Requires both the ICO source and the vehicle info. Ad id and dealer id are not checked.
         */
        private val valid = isNotNull(icoSource, vehicleInfo)
        val icoSource = icoSource ?: AnalyticIcoSource.UNKNOWN

        override fun isValid() = valid
    }
    class ImpressionIcoStartScreen(icoSource: AnalyticIcoSource?, val vehicleAdId: String?, val dealerId: String?): AnalyticsEvent() {
        /**
         * Only the ICO source is required here, unlike the neighbouring ICO impressions, which
         * also need vehicleInfo.
         */
        private val valid = isNotNull(icoSource)
        val icoSource = icoSource ?: AnalyticIcoSource.UNKNOWN

        override fun isValid() = valid
    }
    class ImpressionIcoVehicleCondition(icoSource: AnalyticIcoSource?, val vehicleAdId: String?, val dealerId: String?, val vehicleInfo: String?): AnalyticsEvent() {
        /**
         * Requires the source and the vehicle info. A null source still reads UNKNOWN.
         */
        private val valid = isNotNull(icoSource, vehicleInfo)
        val icoSource = icoSource ?: AnalyticIcoSource.UNKNOWN

        override fun isValid() = valid
    }
    class ImpressionIcoVehicleDetail(icoSource: AnalyticIcoSource?, val vehicleAdId: String?, val dealerId: String?, val vehicleInfo: String?): AnalyticsEvent() {
        /**
         * Same rule as ImpressionIcoVehicleCondition.
         */
        private val valid = isNotNull(icoSource, vehicleInfo)
        val icoSource = icoSource ?: AnalyticIcoSource.UNKNOWN

        override fun isValid() = valid
    }
    class ImpressionIcoSellFork : SimpleValidEvent()
    class ImpressionIcoLandingPage : SimpleValidEvent()
    /**
     * The widget type is required by its type. The install and uninstall events are always valid.
     */
    class InstallAppWidget(val widgetType: AnalyticEditorialAppWidgetType) : SimpleValidEvent()
    class UnInstallAppWidget(val widgetType: AnalyticEditorialAppWidgetType) : SimpleValidEvent()
    /**
     * The constructor parameter label is exposed as modeLabel.
     */
    class SendDarkMode(label: AnalyticsScreenModes) : SimpleValidEvent() {
        val modeLabel = label
    }
    /**
     * The token is stored as given in a public property. The event is always valid.
     */
    class FcmNewToken(val token: String): SimpleValidEvent()
    class ImpressionValuationYMMEntered : SimpleValidEvent()
    class ImpressionValuationInitial : SimpleValidEvent()
    class ImpressionValuationResultsFromHome : SimpleValidEvent()
    class ImpressionTDInsuranceWidget : SimpleValidEvent()
    class ClickTDInsuranceWidget : SimpleValidEvent()
    class SplashAdScreenShown : SimpleValidEvent()
    /**
     * Requires only the vehicle; the listing location defaults when missing.
     */
    class ClickInquirePaymentCalculatorVdp(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : SimpleVehicleListingLocationEvent(vehicle, listingLocation)

    class ClickSubmitInquiryPaymentCalculatorVdp(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : SimpleVehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * A transaction id is created for each submission event instance.
         */
        val transactionId = generateTransactionId()
    }

    class ClickVdpCtaRequestText(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class ViewVdpOwnerReviews : SimpleValidEvent()

    /**
     * Uses the vehicle and location rule and adds a per-instance transaction id.
     */
    class ClickVdpRequestTextSubmit(vehicle: AnalyticsVehicleModel?, listingLocation: AnalyticsListingLocation?) : VehicleListingLocationEvent(vehicle, listingLocation) {
        val transactionId = generateTransactionId()
    }
  
    class ImpressionVdpGalleryRequestPhotos : SimpleValidEvent()
    class ImpressionVdpReserveItWidget(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)
    class ImpressionVdpReserveItWaitingList(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)
    class ClickVdpReserveItCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)
    class ClickVdpReserveItJoinWaitingListCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)
    /**
     * The CarProof view and request events with a transaction id each create their own id at
     * construction.
     */
    class ViewVdpCarProofNoEmail(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        val transactionId = generateTransactionId()
    }
    class ViewVdpCarProofWithEmail(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        val transactionId = generateTransactionId()
    }
    class ClickVdpCtaCarproof(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)
    class ClickVdpCarProofRequest(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        val transactionId = generateTransactionId()
    }
    class ClickVdpChat(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)
    class ClickVdpCtaMessage(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)
    /**
     * A transaction id is created per dealer-website click.
     */
    class ClickVdpDealerWebsite(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        val transactionId = generateTransactionId()
    }
    class ClickVdpDealerWidgetViewOnMap(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)
    /**
     * Validity needs the vehicle, the location, the count and the label all present.
     */
    class ViewVdpMediaCount(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        mediaCount: Int?,
        mediaLabel: AnalyticsMediaLabel?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * Example: a vehicle, a location, 5 and a null label is invalid, and label reads UNKNOWN.
         */
        private val valid = isNotNull(vehicle, listingLocation, mediaCount, mediaLabel)
        /**
         * Exposed as mediaViewedCount. A null count becomes 0.
         */
        val mediaViewedCount = mediaCount ?: 0
        val label = mediaLabel ?: AnalyticsMediaLabel.UNKNOWN

        override fun isValid() = valid
    }
    /**
     * adId is required. dealerId may be null, and the event is always valid.
     */
    class ClickVdpIcoCta(
        val adId: String,
        val dealerId: String?
    ) : SimpleValidEvent()

    class VdpGalleryHeroClick : SimpleValidEvent()

    class VdpGalleryPhotoIcon: SimpleValidEvent()
    class VdpGalleryVideoIcon: SimpleValidEvent()
    class VdpGalleryMultiView: SimpleValidEvent()

    /**
     * listingLocation is non-nullable here, so validity in practice depends on whether the vehicle
     * is null.
     */
    class VdpGalleryCtaClick(
        val label: AnalyticsVdpGalleryCtaLabel,
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class VdpGalleryRequestPhotosClick : SimpleValidEvent()

    class VdpTransparencyWidgetCollapse(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        widget: AnalyticsVdpWidgetValue?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * The collapse event also requires the widget value; the expand event below does not.
         */
        private val valid = isNotNull(vehicle, listingLocation, widget)
        val widget = widget ?: AnalyticsVdpWidgetValue.UNKNOWN

        override fun isValid() = valid
    }

    class VdpTransparencyWidgetExpand(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        widget: AnalyticsVdpWidgetValue?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * A null widget becomes UNKNOWN. Validity falls back to the base rule of vehicle and
         * listing location only.
         */
        val widget = widget ?: AnalyticsVdpWidgetValue.UNKNOWN
    }

    /**
     * The video fields are required non-null values and are not validated. The non-null
     * listingLocation leaves the vehicle as the only input the base check can find missing.
     */
    class VdpYoutubeVideoDuration(
        val videoUrl: String,
        val videoTitle: String,
        val videoDuration: Double,
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation,
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * The progress value is an Int with no range check. The same base validity applies as for the
     * other video events.
     */
    class VdpYoutubeVideoProgress(
        val videoUrl: String,
        val videoTitle: String,
        val videoPercentage: Int,
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation,
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class VdpYoutubeVideoStart(
        val videoUrl: String,
        val videoTitle: String,
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation,
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class VdpYoutubeVideoComplete(
        val videoUrl: String,
        val videoTitle: String,
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation,
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * The dealer-event location is required alongside the vehicle and listing location. A null
     * value reads UNKNOWN.
     */
    class ImpressionVdpDealerEvent(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        dealerEventLocation: AnalyticsDealerEventLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        private val valid = isNotNull(vehicle, listingLocation, dealerEventLocation)
        val dealerEventLocation = dealerEventLocation ?: AnalyticsDealerEventLocation.UNKNOWN

        override fun isValid() = valid
    }
    class ClickVdpPriceDropWidgetSubscribe : SimpleValidEvent()

    /**
     * A transaction id is created per text submission.
     */
    class ClickVdpTextSubmit(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        val transactionId = generateTransactionId()
    }

    class ClickVdpTextClose(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class ClickVdpRequestTextClose(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class ClickVdpCtaText(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class ClickVdpCtaInsurance(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class ClickVdpCtaAddNote(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation)
    class ClickSellForkIcoCta : SimpleValidEvent()
    class ClickSellForkIcoContactUs : SimpleValidEvent()
    class ClickSellForkIcoPostAdCta : SimpleValidEvent()
    class ClickSellNavIco : SimpleValidEvent()

    class ViewVehicleDetailsScreen : SimpleValidEvent()

    /**
     * Name and value are kept as given. The event is always valid.
     */
    class WebAnalyticProperty(val name: String, val value: String): SimpleValidEvent()

    /**
     * eventParams is carried as one string, exactly as passed. Nothing in this class parses it.
     */
    class WebAnalyticEvent(val eventName: String, val eventParams: String): SimpleValidEvent()

    /**
     * action and label share the same enum type and are both required. Validity comes from the
     * vehicle and listing location.
     */
    class YouAreNotLoggedInModalShown(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val action: AnalyticsYouAreNotLoggedInModalFlow,
        val label: AnalyticsYouAreNotLoggedInModalFlow
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class YouAreNotLoggedInModalCTAClicked(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val action: AnalyticsYouAreNotLoggedInModalFlow,
        val label: AnalyticsYouAreNotLoggedInModalFlow
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    class YouAreNotLoggedInModalClose(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val action: AnalyticsYouAreNotLoggedInModalFlow,
        val label: AnalyticsYouAreNotLoggedInModalFlow
    ) : VehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * Only the search model decides validity. action and label are required by their types.
     */
    class YouAreNotLoggedInModalShownOnSRP(
        searchModel: AnalyticsSearchModel?,
        saveSearchLocation: AnalyticsMreSaveSearchLocation?,
        val action: AnalyticsYouAreNotLoggedInModalFlow,
        val label: AnalyticsYouAreNotLoggedInModalFlow
    ) : AnalyticsEvent() {
        private val valid = isNotNull(searchModel)
        val searchModel = searchModel ?: AnalyticsSearchModel()
        // A null save-search location falls back to SRP rather than UNKNOWN, and validity is
        // unaffected.
        val saveSearchLocation = saveSearchLocation ?: AnalyticsMreSaveSearchLocation.SRP

        override fun isValid() = valid
    }

    class YouAreNotLoggedInModalCTAClickedOnSRP(
        searchModel: AnalyticsSearchModel?,
        saveSearchLocation: AnalyticsMreSaveSearchLocation?,
        val action: AnalyticsYouAreNotLoggedInModalFlow,
        val label: AnalyticsYouAreNotLoggedInModalFlow
    ) : AnalyticsEvent() {
        /**
         * Same defaults and validity rule as the SRP modal-shown event.
         */
        private val valid = isNotNull(searchModel)
        val searchModel = searchModel ?: AnalyticsSearchModel()
        val saveSearchLocation = saveSearchLocation ?: AnalyticsMreSaveSearchLocation.SRP

        override fun isValid() = valid
    }

    class YouAreNotLoggedInModalCloseOnSRP(
        searchModel: AnalyticsSearchModel?,
        saveSearchLocation: AnalyticsMreSaveSearchLocation?,
        val action: AnalyticsYouAreNotLoggedInModalFlow,
        val label: AnalyticsYouAreNotLoggedInModalFlow
    ) : AnalyticsEvent() {
        /**
         * Same defaults and validity rule as the other SRP modal events.
         */
        private val valid = isNotNull(searchModel)
        val searchModel = searchModel ?: AnalyticsSearchModel()
        val saveSearchLocation = saveSearchLocation ?: AnalyticsMreSaveSearchLocation.SRP

        override fun isValid() = valid
    }

    /**
     * isPushEnabled is a required Boolean. It does not take part in validity.
     */
    class SubscribeMrePriceAlert(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        mrePriceAlertLocation: AnalyticsMrePriceAlertLocation?,
        val isPushEnabled: Boolean
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * Requires the vehicle, the listing location and the price-alert location. A null
         * price-alert location reads UNKNOWN.
         */
        private val valid = isNotNull(vehicle, listingLocation, mrePriceAlertLocation)
        val mreLocation = mrePriceAlertLocation ?: AnalyticsMrePriceAlertLocation.UNKNOWN

        override fun isValid() = valid
    }

    /**
     * Only the vehicle, the listing location and the price-alert location decide validity.
     */
    class UnsubscribeMrePriceAlert(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        mrePriceAlertLocation: AnalyticsMrePriceAlertLocation?,
        screen: AnalyticsMyGarageScreen? = null
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * Same rule as the subscribe event: all three inputs are required, and a missing
         * price-alert location reads UNKNOWN.
         */
        private val valid = isNotNull(vehicle, listingLocation, mrePriceAlertLocation)
        val mreLocation = mrePriceAlertLocation ?: AnalyticsMrePriceAlertLocation.UNKNOWN

        override fun isValid() = valid
    }

    class ClickMrePriceAlert(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        mrePriceAlertLocation: AnalyticsMrePriceAlertLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * Same three-input validity rule as the other price-alert events.
         */
        private val valid = isNotNull(vehicle, listingLocation, mrePriceAlertLocation)
        val mreLocation = mrePriceAlertLocation ?: AnalyticsMrePriceAlertLocation.UNKNOWN

        override fun isValid() = valid
    }

    /**
     * The pill CTA type is required. Validity needs only the vehicle.
     */
    class ClickVDPPillBookAnAppointmentCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val vdpPillsCtaType: AnalyticsVDPPillsCta
    ): SimpleVehicleListingLocationEvent(vehicle, listingLocation)
    class ClickVDPPillDeliveryCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val vdpPillsCtaType: AnalyticsVDPPillsCta
    ): SimpleVehicleListingLocationEvent(vehicle, listingLocation)
    class ClickVDPPillOnlineReservationWaitlistCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ): SimpleVehicleListingLocationEvent(vehicle, listingLocation)
    class ClickVDPPillOnlineReservationReserveCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ): SimpleVehicleListingLocationEvent(vehicle, listingLocation)
    class ClickVDPPillDigitalRetailCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ): SimpleVehicleListingLocationEvent(vehicle, listingLocation)
    class ClickDigitalRetailCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ): SimpleVehicleListingLocationEvent(vehicle, listingLocation)
    class OpenBuyOnlineEducationModal(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ): SimpleVehicleListingLocationEvent(vehicle, listingLocation)
    class ClickBuyOnlineEducationModalCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ): SimpleVehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * Always valid. The ad id is required and the dealer id is optional.
     */
    class ClickVDPPillVirtualAppraisalCta(val adId: String, val dealerId: String?): SimpleValidEvent()

    class ClickVDPPillHomeTestDriveCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val vdpPillsCtaType: AnalyticsVDPPillsCta
    ): SimpleVehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * Uses the stricter base, so both vehicle and listing location are required.
     */
    class ClickDigitalRetailTBYBCta(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ):
        VehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * The bubble location is required by its type. Validity follows the vehicle and location rule.
     */
    class ClickTBYBChatBubbleEvent(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val bubbleLocation: AnalyticsMessageBubbleLocation
    ): VehicleListingLocationEvent(vehicle, listingLocation)

    class VdpTBYBCtaClickEvent(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ): VehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * The deal-builder events require only a vehicle. Their listing location defaults to
     * NOT_SPECIFIED.
     */
    class ClickVdpDealBuilderBadgeSelectElementClick(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : SimpleVehicleListingLocationEvent(vehicle, listingLocation)

    class ClickVdpDealBuilderBadgeSelectPromotionClick(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : SimpleVehicleListingLocationEvent(vehicle, listingLocation)

    class ClickVdpDealBuilderWidgetCtaClick(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : SimpleVehicleListingLocationEvent(vehicle, listingLocation)

    class VdpDealBuilderWidgetImpression(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : SimpleVehicleListingLocationEvent(vehicle, listingLocation)

    /**
     * The ICO fields stay nullable and are not checked. Validity needs only the vehicle, and each
     * instance gets its own transaction id.
     */
    class SubmitLeadIcoOfferVdp(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val icoSource: AnalyticIcoSource?,
        val icoVehicleData: String?,
        val icoDealerId: String?
    ) : SimpleVehicleListingLocationEvent(vehicle, listingLocation) {
        val transactionId = generateTransactionId()
    }

    /**
     * Same shape and rules as SubmitLeadIcoOfferVdp.
     */
    class SubmitLeadIcoOfferBuyingCenter(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        val icoSource: AnalyticIcoSource?,
        val icoVehicleData: String?,
        val icoDealerId: String?
    ) : SimpleVehicleListingLocationEvent(vehicle, listingLocation) {
        val transactionId = generateTransactionId()
    }

    /**
     * Valid only when the compared vehicle list is present with no null element.
     */
    class ImpressionCompareView(vehicles: List<AnalyticsVehicleModel>?) : VehiclesEvent(vehicles)

    /**
     * The listing location is fixed to the saved-vehicle result, so callers pass only the vehicle
     * and validity depends on it alone.
     */
    class ClickMyGarageSavedVehiclesAddToCompare(vehicle: AnalyticsVehicleModel?, screenName: AnalyticsMyGarageScreen?) :
        SimpleVehicleListingLocationEvent(vehicle, AnalyticsListingLocation.MY_GARAGE_SAVED_VEHICLE_RESULT) {
        /**
         * A null screen falls back to the saved-vehicles screen. It does not affect validity.
         */
        val screen = screenName ?: AnalyticsMyGarageScreen.MY_GARAGE_SAVED_VEHICLES
    }

    class ClickMyGarageSavedVehiclesRemoveFromCompare(vehicle: AnalyticsVehicleModel?, screenName: AnalyticsMyGarageScreen?) :
        SimpleVehicleListingLocationEvent(vehicle, AnalyticsListingLocation.MY_GARAGE_SAVED_VEHICLE_RESULT) {
        val screen = screenName ?: AnalyticsMyGarageScreen.MY_GARAGE_SAVED_VEHICLES
    }

    /**
     * The listing location is fixed to the regular search result. The search term and number stay
     * nullable and unchecked.
     */
    class ClickSrpAddToCompare(vehicle: AnalyticsVehicleModel?, val searchTerm: String?, val searchNumber: Int?) :
        SimpleVehicleListingLocationEvent(vehicle, AnalyticsListingLocation.REGULAR_SEARCH_RESULT)

    class ClickSrpRemoveFromCompare(vehicle: AnalyticsVehicleModel?, val searchTerm: String?, val searchNumber: Int?) :
        SimpleVehicleListingLocationEvent(vehicle, AnalyticsListingLocation.REGULAR_SEARCH_RESULT)

    /**
     * Base for events that carry nothing which needs checking. They always report valid.
     */
    sealed class SimpleValidEvent : AnalyticsEvent() {
        private val valid = true
        override fun isValid() = valid
    }

    /**
     * A relaxed form of VehicleListingLocationEvent: the location is still defaulted, but only the
     * vehicle is required.
     */
    sealed class SimpleVehicleListingLocationEvent(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        /**
         * Example: a vehicle with a null location is valid and reads NOT_SPECIFIED, while a null
         * vehicle is invalid.
         */
        private val valid = isNotNull(vehicle)

        override fun isValid() = valid
    }

    /**
     * Adds a list position to the vehicle and location pair. All three values must be present.
     */
    sealed class VehicleListingLocationPositionEvent(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        position: Int?
    ) : VehicleListingLocationEvent(vehicle, listingLocation) {
        private val valid = isNotNull(vehicle, listingLocation, position)
        /**
         * A null position becomes 0, and isValid() is then false.
         */
        val position = position ?: 0

        override fun isValid() = valid
    }

    /**
     * The most common shape: one vehicle and the listing location it was shown in. Subclasses that
     * override isValid() replace this rule entirely, while the default properties still apply.
     */
    sealed class VehicleListingLocationEvent(
        vehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ) : AnalyticsEvent() {
        /**
         * Both inputs must be non-null. Subclasses read their own constructor parameters rather
         * than these properties.
         */
        private val valid = isNotNull(vehicle, listingLocation)
        /**
         * A missing vehicle becomes a new empty model, so callers always get a non-null vehicle.
         */
        val vehicle = vehicle ?: AnalyticsVehicleModel()
        val listingLocation = listingLocation ?: AnalyticsListingLocation.NOT_SPECIFIED

        override fun isValid() = valid
    }

    /**
     * Extends the list event so that a listing location is required too. It replaces the list-only
     * validity of VehiclesEvent.
     */
    sealed class VehiclesListingLocationEvent(
        vehicles: List<AnalyticsVehicleModel>?,
        listingLocation: AnalyticsListingLocation?
    ) : VehiclesEvent(vehicles) {
        /**
         * Example: a valid list with a null location is invalid, and the location reads
         * NOT_SPECIFIED.
         */
        private val valid = isNotNull(vehicles, listingLocation)
        val listingLocation = listingLocation ?: AnalyticsListingLocation.NOT_SPECIFIED

        override fun isValid() = valid
    }

    /**
     * Base for events that carry a list of vehicles. It fixes validity and the exposed list
     * together.
     */
    sealed class VehiclesEvent(
        vehicles: List<AnalyticsVehicleModel>?
    ) : AnalyticsEvent() {
        /**
         * Invalid when the list is null or holds any null element. An empty list counts as valid.
         */
        private val valid = isNotNull(vehicles)
        /**
         * The list is kept whole or replaced whole: listOf(a, b) stays as it is, while listOf(a,
         * null) becomes emptyList(). The cast supplies the non-null type, which the Boolean helper
         * cannot narrow.
         */
        val vehicles = if (isListNotNull(vehicles)) vehicles as List<AnalyticsVehicleModel> else emptyList()

        override fun isValid() = valid
    }

    /**
     * Base for dealer events that need the dealer id to be present.
     */
    sealed class DealerIdEvent(
        dealerId: String?
    ) : AnalyticsEvent() {
        /**
         * Any non-null string passes. Only null makes the event invalid.
         */
        private val valid = isNotNull(dealerId)
        /**
         * A null id becomes an empty string, so callers always read a non-null dealerId.
         */
        val dealerId = dealerId ?: ""

        override fun isValid() = valid
    }

}
