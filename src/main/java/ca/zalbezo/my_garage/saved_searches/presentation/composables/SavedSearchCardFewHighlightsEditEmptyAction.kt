/*
 * Edit taps in the three-criteria sample reach this lambda and do nothing.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

/**
 * No-op edit handler for the second card sample.
 */
object SavedSearchCardFewHighlightsEditEmptyAction {
    val emptyAction: () -> Unit = {}
}
