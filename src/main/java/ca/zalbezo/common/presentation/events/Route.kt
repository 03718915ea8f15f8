/*
 * Lists the navigation destinations as a closed set of subclasses, each usable as both an Event
 * and a Command, so a when over Route can cover every case. Objects mark destinations that need no
 * data, while data classes carry a payload such as a vehicle id, URL, saved search or dealer info.
 */
package ca.zalbezo.common.presentation.events

import ca.zalbezo.common.domain.entities.VehicleId
import ca.zalbezo.common.presentation.commands.Command
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

/**
 * Navigation requests, issued as events (and as commands by the legacy My Garage screen).
 */
sealed class Route : Event, Command {

    object Login : Route()

    object Search : Route()

    data class VehicleDetail(val vehicleId: VehicleId) : Route()

    object SellCreate : Route()

    data class SellEditRenew(val sellUrl: String) : Route()

    data class SearchFromSavedSearches(val search: SavedSearch) : Route()

    data class DeleteSearchFromSSO(val search: SavedSearch) : Route()

    data class UndoDeleteSearchInSSO(val search: SavedSearch) : Route()

    object SellWeb : Route()

    object PrivacyPolicy : Route()

    object TermsOfUse : Route()

    object AdChoices : Route()

    object DebugView : Route()

    object ShareApp : Route()

    object SubmitFeedback : Route()

    object CloseComposeView : Route()

    object OpenShareDialog : Route()

    object OpenLeadForm : Route()

    /**
     * As a data class, two OpenWeb routes with the same url are equal.
     */
    data class OpenWeb(val url: String) : Route()

    data class OpenDealerInventory(val dealerInfo: DealerInfo) : Route()

    data class OpenDealerMap(val dealerInfo: DealerInfo) : Route()
}
