/*
 * Wraps Material3's CircularProgressIndicator so that Axle spinners take their colour from the
 * theme's cta_primary.
 */
package ca.zalbezo.axle.compose.components.common.progressindicator

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * The Axle spinner: an indeterminate circular indicator in the primary CTA colour.
 */
@Composable
fun DefaultProgressIndicator(modifier: Modifier = Modifier) {
    // Only modifier is forwarded; size and stroke width keep Material3's defaults.
    CircularProgressIndicator(modifier = modifier, color = AxleTheme.colors.cta_primary)
}
