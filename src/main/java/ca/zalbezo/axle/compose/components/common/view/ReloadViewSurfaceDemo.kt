/*
 * Composes the ReloadView demo inside a themed AxleSurface.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme

internal class ReloadViewSurfaceDemo {
    @Composable
    operator fun invoke() {
        // Fills the available space with the background_02 colour so the reload view sits on the
        // themed surface.
        AxleSurface(
            modifier = Modifier.fillMaxSize(),
            color = AxleTheme.colors.background_02
        ) {
            // The first () builds a ReloadViewDemo and the second calls its invoke. Its state
            // lives in remember, so creating a new object on each recomposition loses nothing.
            ReloadViewDemo()()
        }
    }
}
