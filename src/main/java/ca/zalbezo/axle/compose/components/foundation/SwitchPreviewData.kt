/*
 * Describes one switch preview: whether it is on, whether it is enabled, and an optional label.
 */
package ca.zalbezo.axle.compose.components.foundation

internal data class SwitchPreviewData(
    val switchState: Boolean,
    val enabled: Boolean,
    val label: String? = null,
)
