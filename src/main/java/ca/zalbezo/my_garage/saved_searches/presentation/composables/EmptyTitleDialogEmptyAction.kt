/*
 * Supplies the do-nothing lambda used as the empty-title dialog's dismiss handler.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

object EmptyTitleDialogEmptyAction {
    val emptyAction: () -> Unit = {}
}
