/*
 * Places the reload sample inside a full-size AxleSurface filled with the theme's background_02
 * color.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme

@Composable
fun ReloadViewSurfacePreview() {
    AxleSurface(modifier = Modifier.fillMaxSize(),
        color = AxleTheme.colors.background_02,
        content = {
            ReloadViewSample()
        }
    )
}
