/*
 * A Function0 object whose invoke body is empty, given as onDismiss.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op dismiss handler, so the dialog preview stays shown when dismissed.
 */
internal object EmptyTitleDialogEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
