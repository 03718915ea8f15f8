/*
 * Defines how click callbacks are gated by a threshold; the empty companion object lets factory
 * extensions attach.
 */
package ca.zalbezo.axle.compose.core.modifier

interface ClickDebouncer {

    companion object

    fun debounceClick(
        onClick: () -> Unit,
    )

    val debounceThreshold: Long
}
