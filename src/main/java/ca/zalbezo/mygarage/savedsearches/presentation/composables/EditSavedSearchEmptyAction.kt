/*
 * Implements Function0 directly, so a singleton object can go wherever a lambda is expected.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

/**
 * No-op click handler, so the edit preview renders without acting on a doc click.
 */
internal object EditSavedSearchEmptyAction : Function0<Unit> {
    override fun invoke() {
        return
    }
}
