/*
 * Shows a sign-in prompt by wrapping the shared EmptyState with a fixed decorative vehicle icon
 * and a login button label. Callers must give a title and may replace the default body text and
 * the click handler. The preview renders it inside AxleTheme with only a title set.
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
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.my_garage.R

/**
 * onClick defaults to a no-op, so the button still appears but does nothing unless a handler is
 * passed.
 */
@Composable
fun MyGarageNoAuthView(
    title: TextResource,
    modifier: Modifier = Modifier,
    body: TextResource = R.string.no_auth_body.asTextResource(),
    onClick: () -> Unit = {},
) {
    // The login label comes from the axle library's own resource class, fully qualified because
    // the imported R belongs to this module.
    val actionTitle = ca.zalbezo.axle.compose.R.string.login_text.asTextResource()
    // The caller's modifier runs first and the 16-unit horizontal padding is always chained after
    // it, so callers cannot remove that padding.
    EmptyState(
        modifier = modifier then Modifier.padding(horizontal = AxleTheme.dimensions.space16),
        data = Icons.Decorative.noSavedVehicles,
        title = title,
        body = body,
        buttonText = actionTitle,
        onClick = onClick,
    )
}

@Preview
@Composable
private fun NoResultsViewPreview() {
    AxleTheme {
        MyGarageNoAuthView(title = "Title text".asTextResource())
    }
}
