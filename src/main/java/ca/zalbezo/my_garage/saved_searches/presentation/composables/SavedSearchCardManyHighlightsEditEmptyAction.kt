package ca.zalbezo.my_garage.saved_searches.presentation.composables

/**
 * No-op edit handler for the third card sample.
 */
object SavedSearchCard3EmptyAction1 {
    val emptyAction: () -> Unit = {}
}
