package ca.zalbezo.common.presentation.commands

import ca.zalbezo.common.domain.entities.VehicleId
import ca.zalbezo.network.features.legacyprofile.SavedSearch

/**
 * Navigation requests, issued as commands.
 */
sealed class Route : Command {

    /**
     * Routes without arguments are singletons and compare by identity.
     */
    object Login : Route()

    object Search : Route()

    data class VehicleDetail(val vehicleId: VehicleId) : Route()

    object SellCreate : Route()

    data class SellEditRenew(val sellUrl: String) : Route()

    data class SearchFromSavedSearches(val search: SavedSearch) : Route()

    /**
     * Data classes compare by their payload, so two requests for the same search are equal.
     */
    data class DeleteSearchFromSSO(val search: SavedSearch) : Route()

    data class UndoDeleteSearchInSSO(val search: SavedSearch) : Route()
}
