package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op click handler, so the edit preview renders without acting on a doc click.
 */
internal object `ComposableSingletons$EditSavedSearchKt$1$1` : Function0<Unit> {
    override fun invoke() {
        return
    }
}
