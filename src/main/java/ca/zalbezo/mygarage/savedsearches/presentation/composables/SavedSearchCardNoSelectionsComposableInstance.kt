/*
 * Renders SavedSearchCard at 400dp with only a description and the two click objects, leaving
 * selections out; SavedSearchCardComposableSingletons calls it through invoke for the
 * no-selections preview.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SavedSearchCardNoSelectionsComposableInstance {
    @Composable
    operator fun invoke() {
        // No selections are passed, so this preview shows the card with whatever default
        // selections it has.
        SavedSearchCard(savedSearchDescription = "Family SUV",
            modifier = Modifier.width(400.dp),
            onDocClick = SavedSearchCardNoSelectionsDocClickEmptyAction,
            onCardClick = SavedSearchCardNoSelectionsCardClickEmptyAction)
    }
}
