package ca.zalbezo.my_garage.saved_searches.presentation.composables

/**
 * No-op delete handler for the second card sample.
 */
object SavedSearchCard2EmptyAction2 {
    val emptyAction: () -> Unit = {}
}
