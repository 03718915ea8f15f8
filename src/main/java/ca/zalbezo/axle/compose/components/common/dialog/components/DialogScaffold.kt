package ca.zalbezo.axle.compose.components.common.dialog.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize

import ca.zalbezo.axle.compose.components.common.navigation.NavigationProperties
import ca.zalbezo.axle.compose.components.common.navigation.NavigationType
import ca.zalbezo.axle.compose.components.common.navigation.ScaffoldDefault
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * The default scaffold for dialogs, with a close navigation icon.
 *
 * @param title the title of the dialog
 * @param size the dialog size, defaults to the dialog's default size
 * @param onDismissRequest the callback when the user clicks the close icon
 * @param content the content of the dialog.
 */
@Composable
fun DialogScaffold(
    title: TextResource,
    size: DpSize?,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    // A null size adds no size modifier, so the scaffold keeps its own default size; a given size
    // fixes both width and height.
    ScaffoldDefault(
        modifier = Modifier.then(size?.let { Modifier.size(it) } ?: Modifier),
        resource = title,
        properties = NavigationProperties(NavigationType.Close, onDismissRequest),
        content = { content() }
    )
}

/**
 * Renders with a null size and empty content, so the preview shows only the title bar and close
 * icon.
 */
@Composable
@Preview
private fun Preview() = AxleTheme {
    DialogScaffold("Test".asTextResource(), null, {}) {
    }
}
