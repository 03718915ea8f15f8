/*
 * Holds the inputs for one text link preview; only text is required, and it defaults to enabled,
 * Large size and zero icon IDs.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.annotation.DrawableRes

internal data class TextLinkPreviewData(
    val text: String,
    val enabled: Boolean = true,
    val size: TextLinkSize = TextLinkSize.Large,
    @DrawableRes val iconResIdStart: Int = 0,
    @DrawableRes val iconResIdEnd: Int = 0,
)
