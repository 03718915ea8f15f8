/*
 * Builds Firebase bundles for search-results events, with separate Google Analytics 4 and
 * Universal Analytics variants where their keys differ. Most builders start from
 * buildSearchBundle, which sets the screen from the search model and adds the standard search
 * params, then add event-specific keys. The overrides at the end hook into the base class's ad and
 * product builders, so any base path that calls them here also writes badge keys.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle

import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsSearchModel
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.provider.firebase.internal.extensions.putBooleanAsLong
import ca.zalbezo.analytics.provider.firebase.internal.helpers.ValueFormatter
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object SrpBundler : BaseATFirebaseBundler(ScreenNameValues.SRP_WITH_PARAMS.value) {

    // Screen and standard search params shared by many SRP events.
    private fun buildSearchBundle(searchModel: AnalyticsSearchModel): Bundle {
        return Bundle().apply {
            // A null search term or null mapped category becomes an empty string before it reaches
            // setScreen, while the page number is passed through unchanged.
            setScreen(
                    this,
                    searchModel.searchTerm ?: "",
                    FirebaseValueMapper.toVehicleCategory(searchModel.vehicleCategory) ?: "",
                    searchModel.pageNumber
            )
            putStandardSearchParams(this, searchModel)
        }
    }

    fun buildClickTryBeforeYouBuyFilterBundle(event: AnalyticsEvent.ClickTryBeforeYouBuyFilter): Bundle {
        return buildSearchBundle(event.searchModel).apply {
            // The label records the filter state after the click.
            putString("label", if (event.isTryBeforeYouBuyOn) "on" else "off")
        }
    }

    /**
     * The clicked vehicle goes in as a one-item list with its own position index, under the list
     * name advanced search and the regular-search-result location.
     */
    fun buildClickAdSrpBundleGoogleAnalytics4(event: AnalyticsEvent.ClickAdSrp): Bundle {
        return buildSearchBundle(event.searchModel).apply {
            val listingLocation = AnalyticsListingLocation.REGULAR_SEARCH_RESULT
            putAllStandardAdParams(this, event.vehicle, listingLocation)
            putProductsWithPositionsGoogleAnalytics4(this, "advanced search",
                    listOf(event.vehicle),
                    listingLocation,
                    event.vehiclePositionIndex)
        }
    }

    /**
     * This is the same as the GA4 builder except that products go through the Universal Analytics
     * method.
     */
    fun buildClickAdSrpBundleUniversalAnalytics(event: AnalyticsEvent.ClickAdSrp): Bundle {
        return buildSearchBundle(event.searchModel).apply {
            val listingLocation = AnalyticsListingLocation.REGULAR_SEARCH_RESULT
            putAllStandardAdParams(this, event.vehicle, listingLocation)
            putProductsWithPositionsUniversalAnalytics(this, "advanced search",
                    listOf(event.vehicle),
                    listingLocation,
                    event.vehiclePositionIndex)
        }
    }

    fun buildSortOrderChangeBundle(event: AnalyticsEvent.ChangeSortOrderSrp): Bundle {
        return Bundle().apply {
            // The screen fields come straight from the event rather than a search model, with the
            // same empty-string fallbacks; a null page number becomes an empty string.
            setScreen(
                    this,
                    event.keywords ?: "",
                    FirebaseValueMapper.toVehicleCategory(event.category) ?: "",
                    event.pageNum ?: ""
            )
            // The label joins the mapped old and new sort types with a pipe, so mapped values A
            // and B give A|B.
            putString(
                    "label",
                    FirebaseValueMapper.toSortType(event.oldSortType) +
                            '|' +
                            FirebaseValueMapper.toSortType(event.newSortType)
            )
        }
    }

    fun buildScreenViewBundle(event: AnalyticsEvent.ViewSrpScreen): Bundle = buildSearchBundle(event.searchModel)

    /**
     * This sets the same screen as buildSearchBundle but leaves out the standard search params.
     */
    fun buildClickFilterButtonBundle(event: AnalyticsEvent.ClickSrpFilterButton): Bundle {
        return Bundle().apply {
            setScreen(
                    this,
                    event.searchModel.searchTerm ?: "",
                    FirebaseValueMapper.toVehicleCategory(event.searchModel.vehicleCategory) ?: "",
                    event.searchModel.pageNumber
            )
        }
    }

    fun buildAdsLoadedBundleUniversalAnalytics(event: AnalyticsEvent.LoadAdsSrp): Bundle = buildSearchBundle(event.searchModel).apply {
        // Universal Analytics names the list under item_list, while the GA4 builder below uses
        // item_list_name; both put the products under items.
        putString("item_list", "advanced search")
        putProductsListWithPositionsUniversalAnalytics(this, "items",
                event.vehicles,
                AnalyticsListingLocation.REGULAR_SEARCH_RESULT,
                event.listAdPositionIndex)
    }

    fun buildAdsLoadedBundleGoogleAnalytics4(event: AnalyticsEvent.LoadAdsSrp): Bundle = buildSearchBundle(event.searchModel).apply {
        putString("item_list_name", "advanced search")
        putProductsListWithPositionsGoogleAnalytics4(this, "items",
                event.vehicles,
                AnalyticsListingLocation.REGULAR_SEARCH_RESULT,
                event.listAdPositionIndex)
    }

    fun buildViewSearchResultsBundle(event: AnalyticsEvent.ViewSearchResults): Bundle = buildSearchBundle(event.searchModel).apply {
        // A unique search gives search_type unique with unique_search set and refined_search
        // cleared; a refined search gives the reverse.
        putString("search_type", if (event.isSearchUnique) "unique" else "refined")
        putBooleanAsLong("unique_search", event.isSearchUnique)
        putBooleanAsLong("refined_search", !event.isSearchUnique)
        // Each call counts as exactly one search.
        putInt("total_searches", 1)
    }

    // Below are overrides related to ad service badges
    override fun buildStandardBundle(vehicle: AnalyticsVehicleModel, listingLocation: AnalyticsListingLocation): Bundle {
        // The call to putAllStandardAdParams dispatches to the override below, but the putString
        // after it replaces that value, so this bundle always ends up with the chained badges,
        // even for active top ads.
        return Bundle().apply {
            setScreen(this)
            putAllStandardAdParams(this, vehicle, listingLocation)
            putString("ad_service_badges", ValueFormatter.chainVisibleSrpBadges(vehicle))
        }
    }

    /**
     * This runs the base params first, then sets ad_service_badges: active top ads get no, and any
     * other vehicle, including one whose isActiveTopAd is null, gets its chained visible badges.
     */
    override fun putAllStandardAdParams(bundle: Bundle, vehicle: AnalyticsVehicleModel, listingLocation: AnalyticsListingLocation) {
        super.putAllStandardAdParams(bundle, vehicle, listingLocation)
        bundle.putString("ad_service_badges",
                if (vehicle.isActiveTopAd != true) ValueFormatter.chainVisibleSrpBadges(vehicle)
                else "no"
        )
    }

    override fun putProductGoogleAnalytics4(bundle: Bundle,
                                            vehicle: AnalyticsVehicleModel,
                                            listingLocation: AnalyticsListingLocation,
                                            additionalParams: List<Pair<String, Any>>) {
        super.putProductGoogleAnalytics4(bundle, vehicle, listingLocation, additionalParams)
        // The badge string is written onto whichever bundle the base method passed in.
        bundle.putString("ad_service_badges", ValueFormatter.chainVisibleSrpBadges(vehicle))
    }

    override fun putProductUniversalAnalytics(bundle: Bundle,
                                              vehicle: AnalyticsVehicleModel,
                                              listingLocation: AnalyticsListingLocation,
                                              additionalParams: List<Pair<String, Any>>) {
        super.putProductUniversalAnalytics(bundle, vehicle, listingLocation, additionalParams)
        // Universal Analytics carries the same badge string under dimension152 instead of
        // ad_service_badges.
        bundle.putString("dimension152", ValueFormatter.chainVisibleSrpBadges(vehicle))
    }
}
