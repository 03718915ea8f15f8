/*
 * An empty Function0 object, passed as onDocClick to the card without selections.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op doc click handler for the first card preview.
 */
internal object SavedSearchCardNoSelectionsDocClickEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
