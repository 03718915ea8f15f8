package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op doc click handler for the second card preview.
 */
internal object `ComposableSingletons$SavedSearchCardKt$2$1` : Function0<Unit> {
    override fun invoke() {
    }
}
