package ca.zalbezo.editorialreviews.ui.compose

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

// Share action icon shown by the editorial reviews top bar.
internal val shareIcon: @Composable () -> Unit = {
    Icon(Icons.System.shareAndroid)
}
