/*
 * Implements Function0<Unit> directly, so it can be passed wherever a () -> Unit is expected.
 */
package ca.zalbezo.axle.compose.components.common

/**
 * No-op click handler held as one object, so every use shares it.
 */
internal object ListItemAdChoicesNoOpClick : Function0<Unit> {
    override fun invoke() {
    }
}
