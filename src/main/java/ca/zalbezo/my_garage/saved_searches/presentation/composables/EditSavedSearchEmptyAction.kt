/*
 * Holds one shared lambda that does nothing when it is invoked.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

object EditSavedSearchEmptyAction {
    val emptyAction: () -> Unit = {}
}
