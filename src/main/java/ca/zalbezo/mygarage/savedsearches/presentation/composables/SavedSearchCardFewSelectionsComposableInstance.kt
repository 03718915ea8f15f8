/*
 * Renders SavedSearchCard at a fixed 400dp with a short description and three selections, wiring
 * both click parameters to Function0 objects that do nothing. Its invoke operator lets
 * SavedSearchCardComposableSingletons call it like a function.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf

internal object SavedSearchCardFewSelectionsComposableInstance {
    @Composable
    operator fun invoke() {
        // Three short selections show a card whose chips need little room.
        SavedSearchCard(savedSearchDescription = "Family SUV",
            modifier = Modifier.width(400.dp),
            selections = persistentListOf("Mazda", "CX-5", "New"),
            onDocClick = SavedSearchCardFewSelectionsDocClickEmptyAction,
            onCardClick = SavedSearchCardFewSelectionsCardClickEmptyAction)
    }
}
