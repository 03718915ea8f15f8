/*
 * An empty Function0 object, passed as onCardClick to the card without selections.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op card click handler for the first card preview.
 */
internal object SavedSearchCardNoSelectionsCardClickEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
