/*
 * An empty Function0 object, given as onCardClick for the nine-selection card.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op card click handler for the third card preview.
 */
internal object SavedSearchCardManySelectionsCardClickEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
