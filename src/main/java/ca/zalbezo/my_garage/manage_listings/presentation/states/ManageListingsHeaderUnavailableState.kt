package ca.zalbezo.my_garage.manage_listings.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState

/**
 * [ItemState] for a header for unavailable listings.
 */
class ManageListingsHeaderUnavailableState : ItemState {
    /**
     * Class name is a fixed key, distinct from the available header's, so both headers can share
     * one list.
     */
    override val key: String
        get() = ManageListingsHeaderUnavailableState::class.java.name
}
