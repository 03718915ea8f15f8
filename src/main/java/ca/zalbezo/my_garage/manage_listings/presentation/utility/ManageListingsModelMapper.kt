package ca.zalbezo.my_garage.manage_listings.presentation.utility

import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingUiState
import ca.zalbezo.network.sell_api.manage_listings.entities.PrivateListing

/**
 * Interface for a [ManageListingsModelMapper] to convert [PrivateListing] to [ManageListingUiState].
 */
interface ManageListingsModelMapper {
    /**
     * Output may be shorter than the input when listings are dropped; order follows the input.
     */
    fun toState(listings: List<PrivateListing>): List<ManageListingUiState>
}
