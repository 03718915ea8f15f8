/*
 * Turns home-screen interactions into analytics events sent through AnalyticsCore. Most methods
 * build one fixed event and send it. The two vehicle-ad methods first check that the widget has
 * data, then map ATVehicle objects through the analytics mappers, and pick an event from the
 * widget's description string. Descriptions other than great_price, last_search, saved_vehicles
 * and recently_added send no event. The object holds no state, so its methods can be called in any
 * order.
 */
package ca.zalbezo.userapp.analytics.helpers

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsComponent
import ca.zalbezo.analytics.lib.values.AnalyticsCreativeName
import ca.zalbezo.analytics.lib.values.AnalyticsCreativeSlot
import ca.zalbezo.analytics.lib.values.AnalyticsPromotionName
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlight
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.model.landingpage.BaseWidget
import ca.zalbezo.userapp.model.landingpage.PartnersWidgetData
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.vehicle_spotlight.analytics.promotionId
import ca.zalbezo.vehicle_spotlight.analytics.promotionName

object LandingPageTrackingHelper {

    /**
     * Sends one click event for a vehicle ad, chosen by the widget's description.
     */
    fun trackHomeScreenAdClicked(widget: BaseWidget<*>, vehicle: ATVehicle?) {
        // Returns without sending if the widget has no data items or there is no vehicle. It also
        // returns if the mapper below gives null for the vehicle.
        if (widget.data == null || widget.data.size < 1 || vehicle == null) return
        val analyticsVehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle) ?: return
        val listingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(vehicle.adLocation)
        // Converts the zero-based index into a one-based position, so the first card
        // (positionIndex 0) is reported as position 1.
        val listingPosition = vehicle.positionIndex + 1

        // A description with no branch here sends nothing, even when all the checks above passed.
        when (widget.widgetDescription) {
            "great_price" -> AnalyticsCore.sendEvent(AnalyticsEvent.ClickHomeScreenGreatPriceAd(analyticsVehicle, listingLocation, listingPosition))
            "last_search" -> AnalyticsCore.sendEvent(AnalyticsEvent.ClickHomeScreenLastSearchedAd(analyticsVehicle, listingLocation, listingPosition))
            "saved_vehicles" -> AnalyticsCore.sendEvent(AnalyticsEvent.ClickHomeScreenMyGarageAd(analyticsVehicle, listingLocation, listingPosition))
            "recently_added" -> AnalyticsCore.sendEvent(AnalyticsEvent.ClickHomeScreenRecentlyAddedAd(analyticsVehicle, listingLocation, listingPosition))
        }
    }

    /**
     * Sends one load event listing the vehicles the widget shows. A widget with no data items
     * sends nothing.
     */
    fun trackHomeScreenAdsLoaded(widget: BaseWidget<*>) {
        if (widget.data == null || widget.data.size < 1) return

        // Handles last_search on its own path and returns, so the when below never sees it.
        if (widget.widgetDescription == "last_search") {
            AnalyticsCore.sendEvent(AnalyticsEvent.LoadHomeScreenLastSearchedAds(AnalyticVehicleMapper.mapATVehiclesToAnalyticVehicles(collectWidgetVehicles(widget))))
            return
        }

        val analyticsVehicles = AnalyticVehicleMapper.mapATVehiclesToAnalyticVehicles(collectWidgetVehicles(widget))
        // Any other description maps the vehicles but sends no event.
        when (widget.widgetDescription) {
            "great_price" -> AnalyticsCore.sendEvent(AnalyticsEvent.LoadHomeScreenGreatPriceAds(analyticsVehicles))
            "saved_vehicles" -> AnalyticsCore.sendEvent(AnalyticsEvent.LoadHomeScreenMyGarageAds(analyticsVehicles))
            "recently_added" -> AnalyticsCore.sendEvent(AnalyticsEvent.LoadHomeScreenRecentlyAddedAds(analyticsVehicles))
        }
    }

    fun trackHomeScreenVehicleSpotlight(vehicleSpotlight: VehicleSpotlight) {
        // promotionName and promotionId are extension properties imported from the vehicle
        // spotlight analytics package.
        AnalyticsCore.sendEvent(AnalyticsEvent.HomeScreenVehicleSpotlight(vehicleSpotlight.promotionName, vehicleSpotlight.promotionId))
    }

    fun trackHomeScreenWMCW() {
        AnalyticsCore.sendEvent(AnalyticsEvent.HomeScreenWMCW())
    }

    fun trackMoreOptionClick() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickHomeScreenMoreOptionCta())
    }

    fun trackPartnerWidgetClick(partnerType: PartnersWidgetData.PartnerType) {
        // Only the TD partner type is tracked. A click on any other partner sends no event.
        if (partnerType == PartnersWidgetData.PartnerType.TD) {
            AnalyticsCore.sendEvent(AnalyticsEvent.ClickHomeScreenPartnerTD())
        }
    }

    fun trackPopularMakeLoaded() = AnalyticsCore.sendEvent(AnalyticsEvent.LoadHomePagePopularMakes())

    fun trackPopularMakeWidgetClick(make: String) = AnalyticsCore.sendEvent(AnalyticsEvent.ClickHomeScreenPopularMakeWidget(make))

    fun trackScreenView() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ViewHomeScreen())
    }

    fun trackSearchCtaClick() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickHomeScreenSearchCta())
    }

    fun trackSearchExtensionAdvancedSearch() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickSearchExtensionAdvancedSearchCta(AnalyticsComponent.SEARCH))
    }

    fun trackSearchExtensionICO() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickSearchExtensionICOCta(
                AnalyticsComponent.ICO,
                AnalyticsCreativeName.BUTTON_GET_YOUR_OFFER,
                AnalyticsPromotionName.ICO_GET_OFFER,
                AnalyticsCreativeSlot.HOME_PAGE_SEARCH_WIDGET
            )
        )
    }

    fun trackSearchExtensionMoreFilters() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickSearchExtensionMoreFiltersCta(AnalyticsComponent.SEARCH))
    }

    // Vehicles shown by a vehicle widget, capped at the widget's max count; empty for other widgets.
    private fun collectWidgetVehicles(widget: BaseWidget<*>): List<ATVehicle> {
        val list = mutableListOf<ATVehicle>()
        // Only these four descriptions are treated as vehicle widgets. Any other description
        // returns the empty list.
        if ((
                listOf(
                    "great_price",
                    "last_search",
                    "recently_added",
                    "saved_vehicles"
                ).contains(widget.widgetDescription)
                )
        ) {
            // Takes the smaller of maxCount and the data size. For example, maxCount 3 with 8
            // items gives the first 3, and maxCount 10 with 4 items gives all 4. A maxCount of
            // zero or less gives an empty range.
            for (i in 0 until kotlin.math.min(widget.maxCount, widget.data.size)) {
                // The unchecked cast throws ClassCastException if a data item in range is not an
                // ATVehicle.
                list.add(widget.data[i] as ATVehicle)
            }
        }
        return list
    }
}
