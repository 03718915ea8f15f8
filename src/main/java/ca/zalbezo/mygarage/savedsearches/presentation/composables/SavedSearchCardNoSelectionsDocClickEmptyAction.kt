package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op doc click handler for the first card preview.
 */
internal object `ComposableSingletons$SavedSearchCardKt$1$1` : Function0<Unit> {
    override fun invoke() {
    }
}
