/*
 * Supplies all four combinations of switch state and enabled flag, listing on before off and the
 * enabled cases first. No case sets a label, so each one keeps the null default.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SwitchPreviewProvider : PreviewParameterProvider<SwitchPreviewData> {

    override val values: Sequence<SwitchPreviewData>
        get() = sequenceOf(
            SwitchPreviewData(
                switchState = true,
                enabled = true,
            ),
            SwitchPreviewData(
                switchState = false,
                enabled = true,
            ),
            SwitchPreviewData(
                switchState = true,
                enabled = false,
            ),
            SwitchPreviewData(
                switchState = false,
                enabled = false,
            ),
        )
}
