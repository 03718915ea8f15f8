/*
 * Holds the text, optional icon, size, enabled state and maxWidth flag for one button preview.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.annotation.DrawableRes

public data class ButtonPreviewData(
    val text: String,
    @DrawableRes val iconResId: Int = 0,
    val buttonSize: ButtonSize = ButtonSize.Large,
    val enabled: Boolean = true,
    val maxWidth: Boolean = false
)
