/*
 * A list item with no data, used as a header.
 */
package ca.zalbezo.mygarage.manageads.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState

class ManageAdsHeaderAvailableState : ItemState {
    /**
     * Every instance shares the class name as its key.
     */
    override val key: String get() = javaClass.name
}
