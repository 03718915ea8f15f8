/*
 * Carries what is needed to open the vehicle details screen. This covers the vehicle, where the
 * user came from, an optional deep-link action, search context, tracking info, a result request
 * code and a starting page. The companion's named factories each fill in the subset one entry
 * point needs and leave the other fields at their defaults. The navigation functions read these
 * fields to build intents or fragments.
 */
package ca.zalbezo.userapp.navigation

import ca.zalbezo.deep_link.utils.VDPDeepLinkAction
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import java.io.Serializable

/**
 * requestId defaults to 0, which startVehicleDetails treats as a plain launch that asks for no
 * result.
 */
class VehicleDetailsParams(
    val vehicle: ATVehicle,
    val navigationSource: AdLocationHelper.AdLocation = AdLocationHelper.AdLocation.NOT_SPECIFIED,
    val actionOnStart: VDPDeepLinkAction = VDPDeepLinkAction.None,
    val searchParams: SearchParameters? = null,
    val trackingInfo: ATAdTrackingInfo? = null,
    val requestId: Int = 0,
    val initialPage: Int = 0,
) : Serializable {

    companion object {
        fun fromDefault(vehicle: ATVehicle, navigationSource: AdLocationHelper.AdLocation) =
            VehicleDetailsParams(vehicle, navigationSource)

        /**
         * Always sets the location to REGULAR_SEARCH_RESULT and requires non-null search params
         * and tracking info.
         */
        fun fromSearchResult(
            vehicle: ATVehicle,
            searchParams: SearchParameters,
            trackingInfo: ATAdTrackingInfo
        ) = VehicleDetailsParams(
            vehicle, AdLocationHelper.AdLocation.REGULAR_SEARCH_RESULT,
            searchParams = searchParams, trackingInfo = trackingInfo
        )

        /**
         * requestId must be positive for a result to be requested; a value of 0 or less falls back
         * to a plain launch.
         */
        fun fromDefaultWithResult(
            vehicle: ATVehicle,
            navigationSource: AdLocationHelper.AdLocation,
            requestId: Int,
        ) = VehicleDetailsParams(
            vehicle, navigationSource,
            requestId = requestId
        )

        /**
         * Sets the action the details screen receives on start. The legacy launch passes it as the
         * "action" extra, and the pager bundle does not carry it.
         */
        fun fromDeepLink(
            vehicle: ATVehicle,
            navigationSource: AdLocationHelper.AdLocation,
            action: VDPDeepLinkAction,
        ) = VehicleDetailsParams(
            vehicle, navigationSource,
            actionOnStart = action
        )

        /**
         * Same as fromSearchResult, with the addition of the page the pager should open on.
         */
        fun fromSearchResultPager(
            vehicle: ATVehicle,
            searchParams: SearchParameters,
            trackingInfo: ATAdTrackingInfo,
            initialPage: Int,
        ) = VehicleDetailsParams(
            vehicle, AdLocationHelper.AdLocation.REGULAR_SEARCH_RESULT,
            searchParams = searchParams, trackingInfo = trackingInfo,
            initialPage = initialPage
        )
    }

}
