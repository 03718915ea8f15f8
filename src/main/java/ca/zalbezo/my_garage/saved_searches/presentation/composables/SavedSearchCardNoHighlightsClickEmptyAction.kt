/*
 * Kept in an object, so the card always receives one lambda instance.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

/**
 * No-op card click handler for the first card sample.
 */
object SavedSearchCardNoHighlightsClickEmptyAction {
    val emptyAction: () -> Unit = {}
}
