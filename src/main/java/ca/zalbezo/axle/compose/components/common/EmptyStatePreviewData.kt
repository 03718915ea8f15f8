/*
 * One empty-state preview case; every field has a default, so a case may leave out any part.
 */
package ca.zalbezo.axle.compose.components.common

import ca.zalbezo.axle.compose.core.icons.DecorativeIconData

data class EmptyStatePreviewData(
    val icon: DecorativeIconData? = null,
    val title: String? = null,
    val body: String? = null,
    val buttonText: String? = null,
    val isLight: Boolean = false,
)
