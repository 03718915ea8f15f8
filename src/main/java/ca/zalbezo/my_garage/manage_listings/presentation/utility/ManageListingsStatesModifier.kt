package ca.zalbezo.my_garage.manage_listings.presentation.utility

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingUiState
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingsHeaderAvailableState
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingsHeaderUnavailableState

/**
 * Adds headers for online/offline.
 */
fun List<ManageListingUiState>.withHeaders(): List<ItemState> {
    // Mutable so the offline header can be inserted in the middle after the items are added.
    val itemsWithHeaders = mutableListOf<ItemState>()

    // Sort items by online status, with online items first.
    val sortedItems = this.sortedBy { !it.isOnline }
    // Get index of 1st offline item.
    val indexFirstOffline = sortedItems
        .indexOfFirst { !it.isOnline }
    // Index 0 means the first item is offline, so there are no online items; an empty list gives
    // -1 and so counts as having online.
    val hasOnline = indexFirstOffline != 0
    // -1 means no offline items; an empty list yields the available header only.
    val hasOffline = indexFirstOffline != -1

    // Add online header.
    if (hasOnline)
        // Online items [A, B] and offline [C] give [header, A, B, C] here.
        itemsWithHeaders.add(ManageListingsHeaderAvailableState())
    // Add all items.
    itemsWithHeaders.addAll(sortedItems)
    // Add offline header.
    if (hasOffline)
        // The online header shifts items by one: [header, A, B, C] gets the offline header at
        // index 2 + 1 = 3.
        itemsWithHeaders.add(
            index = indexFirstOffline + if (hasOnline) 1 else 0,
            element = ManageListingsHeaderUnavailableState()
        )

    // Online items stay in input order, as do offline ones, because sortedBy is stable.
    return itemsWithHeaders
}
