/*
 * Wraps caller content in a modal whose top padding is set by space, with a titled dialog scaffold
 * inside; the modal and the scaffold receive the same dismiss callback.
 */
package ca.zalbezo.axle.compose.components.common.modal

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ca.zalbezo.axle.compose.components.common.dialog.components.DialogScaffold
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.tooling.DialogPreview

@Composable
fun ModalWithAppBar(
    title: TextResource,
    onDismissRequest: () -> Unit,
    space: Dp = AxleTheme.dimensions.space8,
    content: @Composable () -> Unit,
) {
    ModalDefault(
        onDismiss = onDismissRequest,
        topPadding = space,
    ) {
        DialogScaffold(
            title,
            null,
            onDismissRequest,
        ) {
            content()
        }
    }
}

@DialogPreview
@Composable
private fun Preview() {
    // AxleTheme wraps the call so the default space can be read from the theme; the body is empty
    // and dismiss does nothing.
    AxleTheme {
        ModalWithAppBar(
            title = "title".asTextResource(),
            onDismissRequest = { },
        ) {}
    }
}
