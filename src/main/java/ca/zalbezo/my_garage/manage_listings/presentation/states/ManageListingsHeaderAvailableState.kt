package ca.zalbezo.my_garage.manage_listings.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState

/**
 * [ItemState] for a header for available listings.
 */
class ManageListingsHeaderAvailableState : ItemState {
    /**
     * Class name is a fixed key, so at most one available header can appear per list.
     */
    override val key: String
        get() = ManageListingsHeaderAvailableState::class.java.name
}
