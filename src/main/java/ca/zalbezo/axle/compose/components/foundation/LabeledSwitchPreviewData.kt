/*
 * Holds one labeled switch preview case, including the modifier and change callback it carries.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.ui.Modifier

internal data class LabeledSwitchPreviewData(
    val label: String,
    val checkedState: Boolean,
    val modifier: Modifier,
    val onCheckedChange: (Boolean) -> Unit,
)
