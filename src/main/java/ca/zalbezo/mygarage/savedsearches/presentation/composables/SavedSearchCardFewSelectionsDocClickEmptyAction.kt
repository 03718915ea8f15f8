/*
 * An empty Function0 object, given as onDocClick so doc taps on the three-selection card do
 * nothing.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op doc click handler for the second card preview.
 */
internal object SavedSearchCardFewSelectionsDocClickEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
