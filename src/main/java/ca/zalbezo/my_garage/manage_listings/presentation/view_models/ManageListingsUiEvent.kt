/*
 * Defines the closed set of events the manage-listings screen sends to its view model: two kinds
 * of refresh, a delete flow (click, confirm, dismiss) carrying the listing's UI state, and
 * navigation events that each carry a ready-built Route. Being sealed, these events can be handled
 * by an exhaustive when.
 */
package ca.zalbezo.my_garage.manage_listings.presentation.view_models

import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.common.domain.entities.VehicleId
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingUiState
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId

sealed class ManageListingsUiEvent : Event {
    sealed class Refresh : ManageListingsUiEvent() {
        data object Click : Refresh()
        data object Pull : Refresh()
    }

    data class ListingDeleteClick(val manageListingUiState: ManageListingUiState) : ManageListingsUiEvent()
    data class ListingDeleteConfirm(val manageListingUiState: ManageListingUiState) : ManageListingsUiEvent()
    data object ListingDeleteDismiss : ManageListingsUiEvent()

    sealed class RouteTo(val route: Route) : ManageListingsUiEvent() {
        data object Login : RouteTo(Route.Login)
        data object SellCreate : RouteTo(Route.SellCreate)
        /**
         * Builds the VehicleId from the CompositeId at construction: a null sourceId becomes 0 and
         * a null foreignId becomes an empty string.
         */
        class VehicleDetails(vehicleId: CompositeId) : RouteTo(route = Route.VehicleDetail(VehicleId(vehicleId.sourceId ?: 0, vehicleId.foreignId.orEmpty())))

        /**
         * SellRenew and SellEdit both map to Route.SellEditRenew; only their type tells them
         * apart.
         */
        class SellRenew(listingGuid: String) : RouteTo(Route.SellEditRenew(listingGuid))
        class SellEdit(listingGuid: String) : RouteTo(Route.SellEditRenew(listingGuid))
    }
}
