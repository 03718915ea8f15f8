/*
 * Shows a full-screen, centered prompt for signed-out users by placing the shared EmptyState
 * inside a padded Column with a fixed login button label. Title, description and icon are optional
 * and pass straight through, and a button tap calls the caller's logIn callback.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.R
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.DecorativeIconData

@Composable
fun NoAuthStateView(
    title: TextResource? = null,
    description: TextResource? = null,
    icon: DecorativeIconData? = null,
    logIn: () -> Unit
) {
    // Fills the screen with 16dp padding and centers EmptyState both ways.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The button label always comes from the login_text string resource, so callers cannot
        // change it.
        EmptyState(
            data = icon,
            title = title,
            body = description,
            buttonText = R.string.login_text.asTextResource(),
            onClick = logIn
        )
    }
}

/**
 * Compose renders one preview for each value that NoAuthStatePreviewProvider supplies.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun NonLoginStatePreview(
    @PreviewParameter(NoAuthStatePreviewProvider::class)
    d: NoAuthStatePreviewData
) {
    AxleTheme {
        AxleSurface(modifier = Modifier.fillMaxSize()) {
            // Safe calls keep a null title or description null, so the preview also shows the
            // cases where those slots are left out.
            NoAuthStateView(
                title = d.title?.asTextResource(),
                description = d.description?.asTextResource(),
                icon = d.icon,
                logIn = { d.logIn }
            )
        }
    }
}
