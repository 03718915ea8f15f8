package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op doc click handler for the third card preview.
 */
internal object `ComposableSingletons$SavedSearchCardKt$3$1` : Function0<Unit> {
    override fun invoke() {
    }
}
