package ca.zalbezo.editorialreviews.ui.compose

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

// Navigation icon shown by the editorial reviews top bar.
internal val backArrowIcon: @Composable () -> Unit = {
    Icon(Icons.System.backArrow)
}
