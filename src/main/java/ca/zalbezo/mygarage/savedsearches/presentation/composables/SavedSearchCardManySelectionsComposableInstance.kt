/*
 * Renders SavedSearchCard with the longest description and nine selections at 400dp, the fullest
 * content of the three cards gathered in SavedSearchCardComposableSingletons. Both click
 * parameters get Function0 objects with empty bodies, so taps change nothing.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf

internal object SavedSearchCardManySelectionsComposableInstance {
    @Composable
    operator fun invoke() {
        // Nine long selections in a 400dp-wide card test how the card handles overflow and
        // wrapping.
        SavedSearchCard(savedSearchDescription = "Land Rover Range Rover Evoque",
            modifier = Modifier.width(400.dp),
            selections = persistentListOf("Land Rover", "Range Rover Evoque", "GT", "New & Used",
                "2020 and newer", "Dynamic Premium", "New Westminster", "Black", "All Wheel Drive"),
            onDocClick = SavedSearchCardManySelectionsDocClickEmptyAction,
            onCardClick = SavedSearchCardManySelectionsCardClickEmptyAction)
    }
}
