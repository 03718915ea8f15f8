/*
 * Style range whose text to style is the fixed value, returned unchanged by stringToStyle.
 */
package ca.zalbezo.axle.compose.components.common.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle

data class StyledTextRaw(
    val value: String,
    override val spanStyle: SpanStyle,
) : StyledRange() {

    @Composable
    override fun stringToStyle(): String {
        return value
    }
}
