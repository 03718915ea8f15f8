package ca.zalbezo.my_garage.saved_searches.presentation.composables

/**
 * No-op delete handler for the third card sample.
 */
object SavedSearchCard3EmptyAction2 {
    val emptyAction: () -> Unit = {}
}
