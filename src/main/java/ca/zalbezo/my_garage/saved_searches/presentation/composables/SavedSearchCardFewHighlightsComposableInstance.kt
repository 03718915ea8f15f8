/*
 * Keeps a ready-made card sample as a composable lambda value, with each callback taken from a
 * sibling object holding an empty lambda, so nothing runs on tap.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf

/**
 * Same title and 400dp width as the first sample, but with three short criteria, so the two show
 * the card with and without criteria.
 */
object SavedSearchCardFewHighlightsComposableInstance {
    /**
     * The three criteria go in a persistent list, the same collection type the nine-criteria
     * sample uses, so only the count and length of entries differ between them.
     */
    val composableInstance: @Composable () -> Unit =
        {
            SavedSearchCard(
                vehicleTitle = "Family SUV",
                modifier =
                    Modifier
                        .width(400.dp),
                highlights = persistentListOf("Mazda", "CX-5", "New"),
                onEditClick = SavedSearchCardFewHighlightsEditEmptyAction.emptyAction,
                onClick = SavedSearchCardFewHighlightsClickEmptyAction.emptyAction,
            )
        }
}
