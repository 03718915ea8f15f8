/*
 * Forwards selected analytics events to the remote-config service as named events, gated by a
 * remote feature flag. sendEvent first checks the OptimizelyTracking feature, then maps the
 * event's type to a string from EventNameValues. It logs that string through the same
 * IRemoteConfig instance only when a mapping exists. Event types with no mapping are dropped
 * silently.
 */
package ca.zalbezo.analytics.provider.optimizelytracking

import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider
import ca.zalbezo.analytics.provider.optimizelytracking.values.EventNameValues
import ca.zalbezo.remoteconfig.interfaces.IRemoteConfig
import ca.zalbezo.remoteconfigutil.RemoteConfigFeature

internal class OptimizelyTracking(private val remoteConfig: IRemoteConfig) : IAnalyticsProvider {

    private val trackerName = "OptimizelyTracking"

    companion object {
        /**
         * Sentinel returned by the else branch for unmapped events; sendEvent compares against it
         * to decide whether to log.
         */
        private const val defaultValue = ""
    }

    override fun sendEvent(event: AnalyticsEvent) {
        // The flag is checked on each call, before any mapping work, and when it is off nothing is
        // logged.
        if (!remoteConfig.isFeatureEnabled(RemoteConfigFeature.OptimizelyTracking)) {
            return
        }

        // Each branch is an is-check against one event type, and the first match wins. For
        // example, an ImpressionSrp event yields impression_search_result_page. Any type not
        // listed falls to else and gets the sentinel.
        val eventValue = when (event) {
            is AnalyticsEvent.ImpressionHomeScreen -> EventNameValues.IMPRESSION_HOME_SCREEN.value
            is AnalyticsEvent.ViewSearchScreen -> EventNameValues.IMPRESSION_SEARCH_FILTER_PAGE.value
            is AnalyticsEvent.ImpressionSrp -> EventNameValues.IMPRESSION_SEARCH_RESULT_PAGE.value
            is AnalyticsEvent.ImpressionVdp -> EventNameValues.IMPRESSION_VEHICLE_DETAIL_PAGE.value
            is AnalyticsEvent.ClickCallCta -> EventNameValues.CLICK_CALL_CTA.value
            is AnalyticsEvent.ClickVdpRequestTextSubmit -> EventNameValues.CLICK_VDP_REQUEST_TEXT_SUBMIT.value
            is AnalyticsEvent.ClickVdpCarProofRequest -> EventNameValues.CLICK_VDP_CAR_PROOF_REQUEST.value
            is AnalyticsEvent.ViewVdpCarProofWithEmail -> EventNameValues.VIEW_VDP_CAR_PROOF_WITH_EMAIL.value
            is AnalyticsEvent.GeneralInquiryDelivery -> EventNameValues.GENERAL_INQUIRY_DELIVERY.value
            is AnalyticsEvent.MakeAnOfferVdpTradeIn -> EventNameValues.MAKE_OFFER_TRADEIN.value
            is AnalyticsEvent.MakeAnOfferVdp -> EventNameValues.MAKE_OFFER.value
            is AnalyticsEvent.ScheduleTestDriveVdpTradeIn -> EventNameValues.SCHEDULE_TEST_DRIVE_TRADEIN.value
            is AnalyticsEvent.ScheduleTestDriveVdp -> EventNameValues.SCHEDULE_TEST_DRIVE.value
            is AnalyticsEvent.BookAppointmentVdp -> EventNameValues.BOOK_APPOINTMENT.value
            is AnalyticsEvent.BookAppointmentHomeTestDriveVdp -> EventNameValues.BOOK_APPOINTMENT_HOME_TEST_DRIVE.value
            is AnalyticsEvent.ClickSubmitInquiryPaymentCalculatorVdp -> EventNameValues.CLICK_SUBMIT_INQUIRY_PAYMENT_CALCULATOR_VDP.value
            is AnalyticsEvent.ClickDealerInventoryCallCta -> EventNameValues.CLICK_DEALER_INVENTORY_CALL_CTA.value
            is AnalyticsEvent.SubmitDealerInventoryEmailLead -> EventNameValues.SUBMIT_DEALER_INVENTORY_EMAIL_LEAD.value
            is AnalyticsEvent.ClickDealerInventoryRequestTextSubmit -> EventNameValues.CLICK_DEALER_INVENTORY_REQUEST_TEXT_SUBMIT.value
            is AnalyticsEvent.SubmitLeadIcoOfferVdp -> EventNameValues.SUBMIT_LEAD_ICO_OFFER_VDP.value
            is AnalyticsEvent.SubmitLeadIcoOfferBuyingCenter -> EventNameValues.SUBMIT_LEAD_ICO_OFFER_BUYING_CENTER.value
            else -> defaultValue
        }

        // Only the else branch produces the sentinel, so every mapped event reaches logEvent and
        // every unmapped one is skipped.
        if (eventValue != defaultValue) {
            remoteConfig.logEvent(eventValue)
        }
    }
}
