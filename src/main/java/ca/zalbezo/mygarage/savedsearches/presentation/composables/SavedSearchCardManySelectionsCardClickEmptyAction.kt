package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op card click handler for the third card preview.
 */
internal object `ComposableSingletons$SavedSearchCardKt$3$2` : Function0<Unit> {
    override fun invoke() {
    }
}
