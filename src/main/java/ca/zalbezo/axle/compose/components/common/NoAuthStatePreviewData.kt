/*
 * One logged-out preview case: text and icon are optional, and a logIn callback is required.
 */
package ca.zalbezo.axle.compose.components.common

import ca.zalbezo.axle.compose.core.icons.DecorativeIconData

data class NoAuthStatePreviewData(
    val title: String? = null,
    val description: String? = null,
    val icon: DecorativeIconData? = null,
    val logIn: () -> Unit
)
