/*
 * Defines the heaviest SavedSearchCard sample as a stored composable lambda: the longest title and
 * the largest criteria list of the three samples. Edit and card clicks are wired to object-held
 * empty lambdas, so interacting with it changes nothing.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf

/**
 * Card sample with a long title and nine criteria at the same 400dp width, to show how the card
 * copes with a lot of text. The criteria are a persistent list rather than a plain List, matching
 * what the card takes here.
 */
object SavedSearchCardManyHighlightsComposableInstance {
    /**
     * The nine entries range from two to eighteen characters, and some contain spaces or an
     * ampersand. At a fixed 400dp, the card has to fit a lot of text in a narrow space, and
     * changing that width changes what this sample exercises.
     */
    val composableInstance: @Composable () -> Unit =
        {
            SavedSearchCard(
                vehicleTitle = "Land Rover Range Rover Evoque",
                modifier =
                    Modifier
                        .width(400.dp),
                highlights =
                    persistentListOf(
                        "Land Rover",
                        "Range Rover Evoque",
                        "GT",
                        "New & Used",
                        "2020 and newer",
                        "Dynamic Premium",
                        "New Westminster",
                        "Black",
                        "All Wheel Drive",
                    ),
                onEditClick = SavedSearchCardManyHighlightsEditEmptyAction.emptyAction,
                onClick = SavedSearchCardManyHighlightsClickEmptyAction.emptyAction,
            )
        }
}
