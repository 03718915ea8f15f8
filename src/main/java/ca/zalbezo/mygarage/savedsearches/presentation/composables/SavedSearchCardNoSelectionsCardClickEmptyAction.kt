package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op card click handler for the first card preview.
 */
internal object `ComposableSingletons$SavedSearchCardKt$1$2` : Function0<Unit> {
    override fun invoke() {
    }
}
