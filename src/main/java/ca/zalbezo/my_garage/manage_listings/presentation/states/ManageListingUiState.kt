/*
 * Holds one row of the manage-listings list: the ids and image used to act on the listing, plus
 * the title, price and online flag shown to the user.
 */
package ca.zalbezo.my_garage.manage_listings.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId

/**
 * [ItemState] for an element in a [ca.zalbezo.network.sell_api.manage_listings.entities.PrivateListing] list view.
 */
data class ManageListingUiState(
    // data
    val vehicleId: CompositeId,
    val listingGuid: String,
    val imageUrl: String?,
    // ui
    val title: String,
    val price: Double?,
    val isOnline: Boolean,
) : ItemState {
    /**
     * The listing guid is also the item key, so two rows with the same guid get the same key.
     */
    override val key: String
        get() = listingGuid
}
