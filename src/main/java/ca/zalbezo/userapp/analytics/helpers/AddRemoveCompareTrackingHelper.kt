/*
 * Sends analytics events when a vehicle is added to or removed from the comparison list, choosing
 * the event by the activity class the action came from. Both methods send nothing when the class
 * or the vehicle is null, or when the class is neither MainTabsActivity nor SavedVehiclesActivity.
 * Search-results events carry the search keywords and page index, which are null when no search
 * parameters are passed. Saved-vehicle events instead carry a screen name derived from
 * isFromPriceAlertView.
 */
package ca.zalbezo.userapp.analytics.helpers

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.legacy.ui.phone.SavedVehiclesActivity
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.vehicle.ATVehicle

object AddRemoveCompareTrackingHelper {
    fun trackAddToCompare(
        c: Class<*>?,
        vehicle: ATVehicle?,
        searchParameters: SearchParameters?,
        isFromPriceAlertView: Boolean
    ) {
        if (c != null && vehicle != null) {
            // The check is an exact class match, so a subclass of either activity matches neither
            // branch and sends no event.
            if (c == MainTabsActivity::class.java) {
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.ClickSrpAddToCompare(
                        vehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle),
                        searchTerm = searchParameters?.keywords,
                        searchNumber = searchParameters?.pageIndex,
                    )
                )
            } else if (c == SavedVehiclesActivity::class.java) {
                // isFromPriceAlertView is used only on this path; searchParameters is ignored
                // here.
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.ClickMyGarageSavedVehiclesAddToCompare(
                        vehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle),
                        screenName = AnalyticValuesMapper.toAnalyticGarageScreenName(isFromPriceAlertView),
                    )
                )
            }
        }
    }

    /**
     * Uses the same null filtering and class branching as trackAddToCompare, but sends the remove
     * variants of the events.
     */
    fun trackRemoveFromCompare(
        c: Class<*>?,
        vehicle: ATVehicle?,
        searchParameters: SearchParameters?,
        isFromPriceAlertView: Boolean
    ) {
        if (c != null && vehicle != null) {
            if (c == MainTabsActivity::class.java) {
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.ClickSrpRemoveFromCompare(
                        vehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle),
                        searchTerm = searchParameters?.keywords,
                        searchNumber = searchParameters?.pageIndex,
                    )
                )
            } else if (c == SavedVehiclesActivity::class.java) {
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.ClickMyGarageSavedVehiclesRemoveFromCompare(
                        vehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle),
                        screenName = AnalyticValuesMapper.toAnalyticGarageScreenName(isFromPriceAlertView),
                    )
                )
            }
        }
    }
}
