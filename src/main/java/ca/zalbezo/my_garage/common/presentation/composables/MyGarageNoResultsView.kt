/*
 * Shows an empty-results message through the shared EmptyState. Unlike the sign-in view, it lets
 * the caller choose the icon and the button label. Title and body are required. The icon defaults
 * to the no-saved-vehicles image and the button label to this module's no_results_action string.
 */
package ca.zalbezo.my_garage.common.presentation.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.EmptyState
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.DecorativeIconData
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.my_garage.R

/**
 * onClick defaults to a no-op, so the button renders even when no handler is supplied.
 */
@Composable
fun MyGarageNoResultsView(
    title: TextResource,
    body: TextResource,
    modifier: Modifier = Modifier,
    icon: DecorativeIconData = Icons.Decorative.noSavedVehicles,
    button: TextResource = R.string.no_results_action.asTextResource(),
    onClick: () -> Unit = {},
) {
    // The caller's modifier is applied before the theme's 16-unit horizontal padding, which is
    // added in every case.
    EmptyState(
        modifier = modifier then Modifier.padding(horizontal = AxleTheme.dimensions.space16),
        data = icon,
        title = title,
        body = body,
        buttonText = button,
        onClick = onClick,
    )
}

@Preview
@Composable
private fun NoResultsViewPreview() {
    AxleTheme {
        // Only the two required texts are passed, so the preview shows the default icon, the
        // default button label and the no-op click.
        MyGarageNoResultsView(
            title = "Title text".asTextResource(),
            body = "Body text".asTextResource(),
        )
    }
}
