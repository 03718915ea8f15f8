package ca.zalbezo.my_garage.saved_searches.presentation.composables

/**
 * No-op edit handler for the second card sample.
 */
object SavedSearchCard2EmptyAction1 {
    val emptyAction: () -> Unit = {}
}
