/*
 * Edit taps in the no-criteria sample go here and are ignored.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

/**
 * No-op edit handler for the first card sample.
 */
object SavedSearchCardNoHighlightsEditEmptyAction {
    val emptyAction: () -> Unit = {}
}
