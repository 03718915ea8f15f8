/*
 * Turns a submitted email form into a single analytics event. buildBaseInquiryEvent picks the
 * event type from the selected form tab and, for the general inquiry, test drive and offer tabs,
 * from whether a trade-in was included. Every event gets the same vehicle, listing location and
 * pdnSaveSearch values. trackEmailSeller maps a possibly null vehicle and its ad location into
 * those values and sends the built event through AnalyticsCore.
 */
package ca.zalbezo.userapp.analytics.helpers

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.emailforms.model.BookAppointment
import ca.zalbezo.emailforms.model.BookAppointmentHomeTestDrive
import ca.zalbezo.emailforms.model.GeneralInquiry
import ca.zalbezo.emailforms.model.GeneralInquiryDelivery
import ca.zalbezo.emailforms.model.Offer
import ca.zalbezo.emailforms.model.TabbedFormType
import ca.zalbezo.emailforms.model.TestDrive
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.model.vehicle.ATVehicle

object EmailTrackingHelper {

    /**
     * The when has no else branch and is the function's value, so it must cover every
     * TabbedFormType case; adding a new form type stops this from compiling until a branch is
     * added here.
     */
    fun buildBaseInquiryEvent(
        currentSelection: TabbedFormType,
        analyticsVehicle: AnalyticsVehicleModel?,
        analyticsListingLocation: AnalyticsListingLocation,
        hasTradeIn: Boolean,
        pdnSaveSearch: Boolean
    ): AnalyticsEvent = when (currentSelection) {
        // Example: GeneralInquiry with hasTradeIn true gives GeneralInquiryTradeIn, and with false
        // gives GeneralInquiry.
        GeneralInquiry -> {
            if (hasTradeIn) {
                AnalyticsEvent.GeneralInquiryTradeIn(
                    vehicle = analyticsVehicle,
                    listingLocation = analyticsListingLocation,
                    pdnSaveSearch = pdnSaveSearch,
                )
            } else {
                AnalyticsEvent.GeneralInquiry(
                    vehicle = analyticsVehicle,
                    listingLocation = analyticsListingLocation,
                    pdnSaveSearch = pdnSaveSearch,
                )
            }
        }
        // The delivery tab and both appointment tabs have no trade-in variant, so hasTradeIn is
        // ignored for them.
        GeneralInquiryDelivery -> {
            ca.zalbezo.analytics.lib.AnalyticsEvent.GeneralInquiryDelivery(
                vehicle = analyticsVehicle,
                listingLocation = analyticsListingLocation,
                pdnSaveSearch = pdnSaveSearch,
            )
        }
        TestDrive -> {
            if (hasTradeIn) {
                AnalyticsEvent.ScheduleTestDriveVdpTradeIn(
                    vehicle = analyticsVehicle,
                    listingLocation = analyticsListingLocation,
                    pdnSaveSearch = pdnSaveSearch,
                )
            } else {
                AnalyticsEvent.ScheduleTestDriveVdp(
                    vehicle = analyticsVehicle,
                    listingLocation = analyticsListingLocation,
                    pdnSaveSearch = pdnSaveSearch,
                )
            }
        }
        BookAppointment -> {
            AnalyticsEvent.BookAppointmentVdp(
                vehicle = analyticsVehicle,
                listingLocation = analyticsListingLocation,
                pdnSaveSearch = pdnSaveSearch,
            )
        }
        BookAppointmentHomeTestDrive -> {
            AnalyticsEvent.BookAppointmentHomeTestDriveVdp(
                vehicle = analyticsVehicle,
                listingLocation = analyticsListingLocation,
                pdnSaveSearch = pdnSaveSearch,
            )
        }
        // Offer uses the same trade-in split as GeneralInquiry and TestDrive.
        Offer -> {
            if (hasTradeIn) {
                AnalyticsEvent.MakeAnOfferVdpTradeIn(
                    vehicle = analyticsVehicle,
                    listingLocation = analyticsListingLocation,
                    pdnSaveSearch = pdnSaveSearch,
                )
            } else {
                AnalyticsEvent.MakeAnOfferVdp(
                    vehicle = analyticsVehicle,
                    listingLocation = analyticsListingLocation,
                    pdnSaveSearch = pdnSaveSearch,
                )
            }
        }
    }

    /**
     * A null vehicle still sends an event, because both mappers are called with null input and
     * whatever they return for null ends up in the event.
     */
    fun trackEmailSeller(
        vehicle: ATVehicle?,
        currentSelection: TabbedFormType,
        hasTradeIn: Boolean,
        pdnSaveSearch: Boolean
    ) {
        AnalyticsCore.sendEvent(
            buildBaseInquiryEvent(
                currentSelection = currentSelection,
                analyticsVehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle),
                analyticsListingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(adLocation = vehicle?.adLocation),
                hasTradeIn = hasTradeIn,
                pdnSaveSearch = pdnSaveSearch
            ),
        )
    }
}
