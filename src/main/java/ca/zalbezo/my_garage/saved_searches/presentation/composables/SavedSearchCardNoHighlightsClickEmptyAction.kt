package ca.zalbezo.my_garage.saved_searches.presentation.composables

/**
 * No-op delete handler for the first card sample.
 */
object SavedSearchCard1EmptyAction2 {
    val emptyAction: () -> Unit = {}
}
