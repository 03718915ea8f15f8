/*
 * A Function0 object with an empty body, passed as onCardClick for the three-selection card.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op card click handler for the second card preview.
 */
internal object SavedSearchCardFewSelectionsCardClickEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
