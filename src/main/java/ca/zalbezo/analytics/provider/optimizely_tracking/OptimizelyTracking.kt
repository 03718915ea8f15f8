/*
 * Forwards a fixed subset of analytics events to an injected RemoteConfig as named events.
 * sendEvent first checks a remote feature toggle, then maps the event's type to one
 * EventNameValues string. Types without a mapping fall to an empty name and are dropped. Only
 * mapped events are optionally traced and then passed to logEvent.
 */
package ca.zalbezo.analytics.provider.optimizely_tracking

import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider
import ca.zalbezo.analytics.provider.optimizely_tracking.values.EventNameValues
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.utils.ATLog

/**
 * isLoggingEnabled controls only the debug trace, never whether an event is sent.
 */
internal class OptimizelyTracking(
    private val optimizelySdkWrapper: RemoteConfig,
    private val isLoggingEnabled: Boolean = false) : IAnalyticsProvider {

    private val logTag = "OptimizelyTracking"
    /**
     * Sentinel for unmapped event types; sendEvent compares against it to decide whether anything
     * is sent.
     */
    private val emptyEventName = ""

    override fun sendEvent(event: AnalyticsEvent) {
        // With the feature off, the method returns before mapping, so nothing is traced or sent.
        if (RemoteConfigFeature.OptimizelyTracking.isNotEnabled) return

        // Branches are tested top to bottom and the first matching type picks the name; for
        // example, a ViewHomeScreen event yields impression_home_screen and a
        // MakeAnOfferVdpTradeIn event yields make_offer_tradein.
        val eventName = when (event) {
            is AnalyticsEvent.ViewHomeScreen -> EventNameValues.IMPRESSION_HOME_SCREEN.value
            is AnalyticsEvent.ViewSearchScreen -> EventNameValues.IMPRESSION_SEARCH_FILTER_PAGE.value
            is AnalyticsEvent.ViewSrpScreen -> EventNameValues.IMPRESSION_SEARCH_RESULT_PAGE.value
            is AnalyticsEvent.ViewVehicleDetailsScreen -> EventNameValues.IMPRESSION_VEHICLE_DETAIL_PAGE.value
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
            else -> emptyEventName
        }

        // An event type missing from the when above reaches neither the trace nor the SDK.
        if (eventName != emptyEventName) {
            // The trace is written before the send, so it appears even if logEvent then fails.
            if (isLoggingEnabled) ATLog.d(logTag, eventName)
            optimizelySdkWrapper.logEvent(eventName)
        }
    }
}
