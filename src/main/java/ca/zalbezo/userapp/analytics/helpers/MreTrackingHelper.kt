/*
 * Turns user actions on vehicle price alerts, saved searches, saved similar searches and the
 * not-logged-in modal on the search results page into analytics events. Each method builds one
 * event and passes it straight to AnalyticsCore.sendEvent. Vehicle-based methods convert the
 * vehicle and its ad location through the vehicle and value mappers. Search-based methods convert
 * SearchParameters through the search-filter mapper. The object keeps no state, so calls can come
 * in any order, and each call sends exactly one event.
 */
package ca.zalbezo.userapp.analytics.helpers

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSearchLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSimilarLocation
import ca.zalbezo.analytics.lib.values.AnalyticsYouAreNotLoggedInModalFlow
import ca.zalbezo.userapp.analytics.mappers.AnalyticSearchFiltersMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.vehicle.ATVehicle

object MreTrackingHelper {
    @JvmStatic
    fun trackMreVdpBellIconClick(
        atVehicle: ATVehicle?,
        mrePriceAlertLocation: AnalyticsMrePriceAlertLocation?
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickMrePriceAlert(
                AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation),
                mrePriceAlertLocation
            )
        )
    }

    /**
     * Unlike the save-search subscriptions below, the push-notification flag is carried as a field
     * of a single event type rather than choosing between two event types.
     */
    @JvmStatic
    fun trackMreVdpPriceAlertSubscribed(
        atVehicle: ATVehicle?,
        mrePriceAlertLocation: AnalyticsMrePriceAlertLocation?,
        isPushNotificationEnabled: Boolean
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.SubscribeMrePriceAlert(
                AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation),
                mrePriceAlertLocation,
                isPushNotificationEnabled
            )
        )
    }

    @JvmStatic
    fun trackMreVdpPriceAlertUnSubscribed(
        atVehicle: ATVehicle?,
        mrePriceAlertLocation: AnalyticsMrePriceAlertLocation?
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.UnsubscribeMrePriceAlert(
                AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation),
                mrePriceAlertLocation
            )
        )
    }

    /**
     * Opening the modal reports only where it was opened; no search filters are mapped here, in
     * contrast to the subscribe methods.
     */
    fun trackOpenSaveSearchModal(mreSaveSearchLocation: AnalyticsMreSaveSearchLocation?) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.OpenSaveSearchModal(mreSaveSearchLocation)
        )
    }

    fun trackOpenSaveSimilarModal(mreSaveSimilarLocation: AnalyticsMreSaveSimilarLocation?) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.OpenSaveSimilarModal(mreSaveSimilarLocation)
        )
    }

    /**
     * The push flag selects the event type: true sends the WithPushNotification variant and false
     * the WithoutPushNotification one, both with the same filters and location. Filters are mapped
     * without a page number, unlike the not-logged-in modal events.
     */
    fun trackSubscribeSaveSearch(
        searchParameters: SearchParameters,
        mreSaveSearchLocation: AnalyticsMreSaveSearchLocation?,
        isPushNotificationEnabled: Boolean
    ) {
        val filters = AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters)
        AnalyticsCore.sendEvent(
            if (isPushNotificationEnabled)
                AnalyticsEvent.SubscribeMreSaveSearchWithPushNotification(filters, mreSaveSearchLocation)
            else
                AnalyticsEvent.SubscribeMreSaveSearchWithoutPushNotification(filters, mreSaveSearchLocation)
        )
    }

    /**
     * Mirrors trackSubscribeSaveSearch for the save-similar flow, with the same push-flag choice
     * between two event types.
     */
    fun trackSubscribeSaveSimilar(
        searchParameters: SearchParameters,
        mreSaveSimilarLocation: AnalyticsMreSaveSimilarLocation?,
        isPushNotificationEnabled: Boolean
    ) {
        val filters = AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters)
        AnalyticsCore.sendEvent(
            if (isPushNotificationEnabled)
                AnalyticsEvent.SubscribeMreSaveSimilarWithPushNotification(filters, mreSaveSimilarLocation)
            else
                AnalyticsEvent.SubscribeMreSaveSimilarWithoutPushNotification(filters, mreSaveSimilarLocation)
        )
    }

    /**
     * Unsubscribing sends only the location, with no filters or vehicle.
     */
    fun trackUnsubscribeSaveSearch(mreSaveSearchLocation: AnalyticsMreSaveSearchLocation?) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.UnsubscribeMreSaveSearch(mreSaveSearchLocation)
        )
    }

    fun trackUnsubscribeSaveSimilar(mreSaveSimilarLocation: AnalyticsMreSaveSimilarLocation?) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.UnsubscribeMreSaveSimilar(mreSaveSimilarLocation)
        )
    }

    /**
     * The three not-logged-in modal methods share one shape. Filters are mapped together with
     * pageNumber, the save-search location is always SRP and the last argument is always
     * SAVE_SEARCH, so only the filters, page and action differ between calls.
     */
    fun trackYouAreNotLoggedModalCTAClick(
        searchParameters: SearchParameters,
        action: AnalyticsYouAreNotLoggedInModalFlow,
        pageNumber: Int
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.YouAreNotLoggedInModalCTAClickedOnSRP(
                AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters, pageNumber),
                AnalyticsMreSaveSearchLocation.SRP,
                action,
                AnalyticsYouAreNotLoggedInModalFlow.SAVE_SEARCH
            )
        )
    }

    /**
     * Takes the same arguments as the CTA click but sends the close event; keep the three modal
     * methods in step when the event shape changes.
     */
    fun trackYouAreNotLoggedModalClose(
        searchParameters: SearchParameters,
        action: AnalyticsYouAreNotLoggedInModalFlow,
        pageNumber: Int
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.YouAreNotLoggedInModalCloseOnSRP(
                AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters, pageNumber),
                AnalyticsMreSaveSearchLocation.SRP,
                action,
                AnalyticsYouAreNotLoggedInModalFlow.SAVE_SEARCH
            )
        )
    }

    fun trackYouAreNotLoggedModalOpen(
        searchParameters: SearchParameters,
        action: AnalyticsYouAreNotLoggedInModalFlow,
        pageNumber: Int
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.YouAreNotLoggedInModalShownOnSRP(
                AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters, pageNumber),
                AnalyticsMreSaveSearchLocation.SRP,
                action,
                AnalyticsYouAreNotLoggedInModalFlow.SAVE_SEARCH
            )
        )
    }
}
