/*
 * Builds a titled dialog by placing DialogScaffold inside DialogDefault. Both receive the same
 * onDismissRequest, so dismissal from the dialog and from the scaffold calls one callback.
 */
package ca.zalbezo.axle.compose.components.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.dialog.components.DialogScaffold
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.tooling.DialogPreview

@Composable
fun DialogWithAppBar(
    title: TextResource,
    size: DpSize,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    // Only the dismiss callback is set here. Back-press and outside-click dismissal, background
    // color and corner radius keep DialogDefault's defaults.
    DialogDefault(
        onDismissRequest = onDismissRequest
    ) {
        DialogScaffold(title, size, onDismissRequest, content)
    }
}

@DialogPreview
@Composable
private fun Preview() {
    AxleTheme {
        // The preview uses a blank title and a 6×6 dp size with empty content.
        DialogWithAppBar(
            title = " ".asTextResource(),
            size = DpSize(6.dp, 6.dp),
            onDismissRequest = {}
        ) {}
    }
}
