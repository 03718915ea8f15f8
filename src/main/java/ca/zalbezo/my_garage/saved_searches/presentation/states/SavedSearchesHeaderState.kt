/*
 * A header list item whose key is the class name, so every instance shares one key.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState

class SavedSearchesHeaderState : ItemState {
    override val key: String
        get() = SavedSearchesHeaderState::class.java.name
}
