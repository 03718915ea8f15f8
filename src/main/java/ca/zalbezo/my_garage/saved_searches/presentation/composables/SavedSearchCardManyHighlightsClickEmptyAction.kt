/*
 * Held in an object, so each reference is the same instance.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

/**
 * No-op card click handler for the third card sample.
 */
object SavedSearchCardManyHighlightsClickEmptyAction {
    val emptyAction: () -> Unit = {}
}
