/*
 * Stores a SavedSearchCard sample as a composable lambda value that leaves out the highlights
 * argument, with both callbacks taken from dedicated objects that hold empty lambdas.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Card sample without savedSearchCriteria, so it shows whatever the card draws when that argument
 * is left at its default. The width is fixed at 400dp so the layout is predictable.
 */
object SavedSearchCardNoHighlightsComposableInstance {
    /**
     * This is the only sample that passes no list, so the card's own default decides what the
     * criteria area shows.
     */
    val composableInstance: @Composable () -> Unit =
        {
            SavedSearchCard(
                vehicleTitle = "Family SUV",
                modifier =
                    Modifier
                        .width(400.dp),
                onEditClick = SavedSearchCardNoHighlightsEditEmptyAction.emptyAction,
                onClick = SavedSearchCardNoHighlightsClickEmptyAction.emptyAction,
            )
        }
}
