/*
 * Sends analytics events for lead-form enquiries and for the alert subscriptions a lead form can
 * create. trackLeadFormSubscription reduces its price-drop and save-search flags to one
 * subscription value, then calls the public price-alert and save-search trackers. Those trackers
 * map the vehicle or the search parameters through the analytics mappers and each send one event.
 * The object keeps no state, and every call sends its events straight through AnalyticsCore.
 */
package ca.zalbezo.userapp.analytics.helpers

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsLeadFormSubscription
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSearchLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSimilarLocation
import ca.zalbezo.userapp.analytics.mappers.AnalyticSearchFiltersMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.vehicle.ATVehicle

object LeadFormTrackingHelper {
    /**
     * Sends exactly one enquiry event per call, and the hasTradeIn flag decides which one.
     */
    fun trackLeadFormGeneralEnquiry(vehicle: ATVehicle?, hasTradeIn: Boolean) {
        // The vehicle may be null; it is passed to the mapper unchanged.
        val analyticsVehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle)
        // A null vehicle gives a null adLocation to the location mapper.
        val listingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(vehicle?.adLocation)
        if (hasTradeIn) {
            AnalyticsCore.sendEvent(AnalyticsEvent.GeneralInquiryTradeIn(analyticsVehicle, listingLocation))
        } else {
            AnalyticsCore.sendEvent(AnalyticsEvent.GeneralInquiry(analyticsVehicle, listingLocation))
        }
    }

    /**
     * The three location parameters default to the general-enquiry lead form, so callers from
     * other screens must pass their own location. Push notifications count as off unless the
     * caller says otherwise.
     */
    fun trackLeadFormSubscription(
        isPriceDrop: Boolean,
        isSaveSearch: Boolean,
        atVehicle: ATVehicle? = null,
        searchParameters: SearchParameters,
        mreSaveSearchLocation: AnalyticsMreSaveSearchLocation = AnalyticsMreSaveSearchLocation.LEAD_FORM_GENERAL_INQUIRY,
        mreSaveSimilarLocation: AnalyticsMreSaveSimilarLocation = AnalyticsMreSaveSimilarLocation.LEAD_FORM_GENERAL_INQUIRY,
        mrePriceAlertLocation: AnalyticsMrePriceAlertLocation = AnalyticsMrePriceAlertLocation.LEAD_FORM_GENERAL_INQUIRY,
        isPushNotificationEnabled: Boolean = false
    ) {
        // Resolves the two flags to one action. Both flags true gives SAVE_SEARCH_AND_PRICE_DROP,
        // save search alone gives SAVE_SEARCH, price drop alone gives PRICE_DROP, and neither
        // flag sends no event.
        val action = when {
            isPriceDrop && isSaveSearch -> AnalyticsLeadFormSubscription.SAVE_SEARCH_AND_PRICE_DROP
            !isPriceDrop && isSaveSearch -> AnalyticsLeadFormSubscription.SAVE_SEARCH
            isPriceDrop -> AnalyticsLeadFormSubscription.PRICE_DROP
            else -> return
        }

        // Each branch calls the public trackers below, so the event payloads are built in one
        // place.
        when (action) {
            // With both flags set, two separate events go out: the save-search event first, then
            // the price alert.
            AnalyticsLeadFormSubscription.SAVE_SEARCH_AND_PRICE_DROP -> {
                trackSaveSearchEvent(searchParameters, mreSaveSearchLocation, isPushNotificationEnabled)
                trackPriceAlertEvent(atVehicle, mrePriceAlertLocation, isPushNotificationEnabled)
            }
            AnalyticsLeadFormSubscription.SAVE_SIMILAR_SEARCH -> {
                trackSaveSimilarEvent(searchParameters, mreSaveSimilarLocation, isPushNotificationEnabled)
            }
            // A price drop alone sends only the price-alert event, built from atVehicle, which may
            // be null.
            AnalyticsLeadFormSubscription.PRICE_DROP -> {
                trackPriceAlertEvent(atVehicle, mrePriceAlertLocation, isPushNotificationEnabled)
            }
            AnalyticsLeadFormSubscription.SAVE_SEARCH -> {
                trackSaveSearchEvent(searchParameters, mreSaveSearchLocation, isPushNotificationEnabled)
            }
            AnalyticsLeadFormSubscription.SAVE_SIMILAR_SEARCH_AND_PRICE_DROP -> {
                MreTrackingHelper.trackSubscribeSaveSimilar(searchParameters, mreSaveSimilarLocation, isPushNotificationEnabled)
                trackPriceAlertEvent(atVehicle, mrePriceAlertLocation, isPushNotificationEnabled)
            }
        }
    }

    /**
     * Sends a price-alert subscription event for the vehicle. A null vehicle is forwarded to both
     * mappers, and the location is passed through as given, null included.
     */
    fun trackPriceAlertEvent(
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

    /**
     * Maps the search parameters to analytics filters once. The push-notification flag then
     * chooses between the with-push and without-push versions of the save-search event.
     */
    fun trackSaveSearchEvent(
        searchParameters: SearchParameters,
        mreSaveSearchLocation: AnalyticsMreSaveSearchLocation?,
        isPushNotificationEnabled: Boolean
    ) {
        val analyticsSearchFilters = AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters)
        AnalyticsCore.sendEvent(
            if (isPushNotificationEnabled) {
                AnalyticsEvent.SubscribeMreSaveSearchWithPushNotification(analyticsSearchFilters, mreSaveSearchLocation)
            } else {
                AnalyticsEvent.SubscribeMreSaveSearchWithoutPushNotification(analyticsSearchFilters, mreSaveSearchLocation)
            }
        )
    }

    /**
     * Works like trackSaveSearchEvent but sends the save-similar events, which carry a
     * save-similar location instead.
     */
    fun trackSaveSimilarEvent(
        searchParameters: SearchParameters,
        mreSaveSimilarLocation: AnalyticsMreSaveSimilarLocation?,
        isPushNotificationEnabled: Boolean
    ) {
        val analyticsSearchFilters = AnalyticSearchFiltersMapper.mapToAnalyticsSearchFilters(searchParameters)
        AnalyticsCore.sendEvent(
            if (isPushNotificationEnabled) {
                AnalyticsEvent.SubscribeMreSaveSimilarWithPushNotification(analyticsSearchFilters, mreSaveSimilarLocation)
            } else {
                AnalyticsEvent.SubscribeMreSaveSimilarWithoutPushNotification(analyticsSearchFilters, mreSaveSimilarLocation)
            }
        )
    }
}
