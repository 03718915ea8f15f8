/*
 * Stored once in an object, so every use shares one lambda instance.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

/**
 * No-op card click handler for the second card sample.
 */
object SavedSearchCardFewHighlightsClickEmptyAction {
    val emptyAction: () -> Unit = {}
}
