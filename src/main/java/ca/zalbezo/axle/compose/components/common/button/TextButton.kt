/*
 * Draws a bold text link by passing every argument to AxleTextLink, with the icon and modifier
 * parameters mapped to its start and end names. By default it uses the text-link colors and the
 * large link text style, and both icon resource ids are 0.
 */
package ca.zalbezo.axle.compose.components.common.button

import androidx.annotation.DrawableRes
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.components.foundation.TextLinkSize
import ca.zalbezo.axle.compose.components.foundation.internal.textLinkColors
import ca.zalbezo.axle.compose.components.foundation.textStyle

@Composable
fun TextButton(
    text: TextResource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = textLinkColors(),
    style: TextStyle = TextLinkSize.Large.textStyle(),
    @DrawableRes leadingIcon: Int = 0,
    @DrawableRes trailingIcon: Int = 0,
    leadingModifier: Modifier = Modifier,
    trailingModifier: Modifier = Modifier,
) {
    // copy replaces only the font weight with Bold. Any weight in a caller's style is ignored, but
    // its other attributes are kept.
    AxleTextLink(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        style = style.copy(fontWeight = FontWeight.Bold),
        iconResIdStart = leadingIcon,
        iconResIdEnd = trailingIcon,
        modifierStart = leadingModifier,
        modifierEnd = trailingModifier,
    )
}
