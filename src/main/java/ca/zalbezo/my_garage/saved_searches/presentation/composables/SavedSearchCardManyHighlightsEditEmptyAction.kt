/*
 * Edit taps in the nine-criteria sample end here with no effect.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

/**
 * No-op edit handler for the third card sample.
 */
object SavedSearchCardManyHighlightsEditEmptyAction {
    val emptyAction: () -> Unit = {}
}
