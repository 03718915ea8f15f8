/*
 * Sends analytics events for the dealer inventory page. Most methods forward a dealer id into a
 * single event. The two that handle vehicles first drop any vehicle that
 * SrpSectionListGenerator.isDealerPageVehicleFilteredOut rejects and tag the event with the
 * DEALER_PAGE_RESULT listing location, so click positions and impression lists are counted over
 * the same set of vehicles.
 */
package ca.zalbezo.userapp.analytics.helpers

import ca.zalbezo.userapp.model.LeadInfo
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo
import ca.zalbezo.userapp.srp.SrpSectionListGenerator

object DealerInventoryTrackingHelper {

    fun trackAdClick(
        basicVehicles: List<VehicleBasicInfo>,
        atVehicle: ATVehicle?
    ) {
        // Positions are computed over the filtered list, not the raw input, so hidden vehicles do
        // not shift the reported number.
        val allVehicles = basicVehicles.map { it.toATVehicle() }
            .filter { !SrpSectionListGenerator.isDealerPageVehicleFilteredOut(it) }
        // Vehicles are matched by toVehicleId; if the clicked vehicle is not among the remaining
        // ones, no event is sent.
        val adPos = allVehicles.indexOfFirst { it.toVehicleId() == atVehicle?.toVehicleId() }
        if (adPos == -1) {
            return
        }
        // Converts the zero-based index to a one-based position: a click on the third visible
        // vehicle gives adPos 2 and reports 3.
        val adPosNumber = adPos + 1

        val listingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(AdLocationHelper.AdLocation.DEALER_PAGE_RESULT)
        val analyticsVehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle)
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickDealerInventoryAd(
                vehicle = analyticsVehicle,
                listingLocation = listingLocation,
                clickedAdPosition = adPosNumber.toLong()
            )
        )
    }

    fun trackClickToCall(dealerId: String) {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickDealerInventoryCallCta(dealerId = dealerId))
    }

    fun trackClickToMap(dealerId: String) {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickDealerInventoryMap(dealerId = dealerId))
    }

    fun trackClickToText(dealerId: String) {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickDealerInventoryTextCta(dealerId = dealerId))
    }

    fun trackImpressionAdsLoaded(atVehicles: List<ATVehicle>) {
        // Uses the same filter as trackAdClick, so reported impressions match the vehicles a click
        // position is counted against.
        val filteredAtVehicles = atVehicles.filter { !SrpSectionListGenerator.isDealerPageVehicleFilteredOut(it) }
        val listingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(AdLocationHelper.AdLocation.DEALER_PAGE_RESULT)
        val analyticsVehicles = AnalyticVehicleMapper.mapATVehiclesToAnalyticVehicles(filteredAtVehicles)
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ImpressionDealerInventoryAdsLoaded(
                vehicles = analyticsVehicles,
                listingLocation = listingLocation
            )
        )
    }

    fun trackRequestTextCtaClick(dealerId: String) {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickDealerInventoryRequestTextCta(dealerId = dealerId))
    }

    fun trackRequestTextSubmit(dealerId: String) {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickDealerInventoryRequestTextSubmit(dealerId = dealerId))
    }

    fun trackScreenView(dealerId: String) {
        AnalyticsCore.sendEvent(AnalyticsEvent.ViewDealerInventoryScreen(dealerId = dealerId))
    }

    /**
     * Unlike the dealer-id-only methods, this also reports where the lead came from, translated by
     * AnalyticValuesMapper into its analytics value.
     */
    fun trackSubmitEmailSellerLead(dealerId: String, leadSource: LeadInfo.LeadSource) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.SubmitDealerInventoryEmailLead(dealerId, AnalyticValuesMapper.mapToAnalyticLeadSource(leadSource))
        )
    }

    fun trackSubmitText(dealerId: String) {
        AnalyticsCore.sendEvent(AnalyticsEvent.SubmitDealerInventoryText(dealerId = dealerId))
    }
}
