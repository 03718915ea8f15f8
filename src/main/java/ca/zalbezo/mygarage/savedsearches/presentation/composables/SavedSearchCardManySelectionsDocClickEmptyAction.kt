/*
 * An empty Function0 object, given as onDocClick for the nine-selection card.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op doc click handler for the third card preview.
 */
internal object SavedSearchCardManySelectionsDocClickEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
