package ca.zalbezo.editorial_reviews.ui.compose

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

/**
 * Held as a composable lambda so it can be handed to a slot parameter without being rebuilt.
 */
private val backArrow: @Composable () -> Unit = {
    Icon(
        Icons.System.backArrow,
    )
}

private val shareIcon: @Composable () -> Unit = { Icon(Icons.System.shareAndroid) }
