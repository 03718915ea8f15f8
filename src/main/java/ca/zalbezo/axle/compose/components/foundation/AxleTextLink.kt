/*
 * Renders a text-style link button with an optional small icon on one side, plus its preview and
 * the mapping from link size to text style. The content color is resolved once for the enabled
 * state and passed to both the text and the icon, so the icon follows the disabled look too. The
 * same icon flags choose which icon is drawn and which side gets icon padding, which keeps padding
 * and content in step.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonColors
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.internal.textButtonIconHorizontalPadding
import ca.zalbezo.axle.compose.components.foundation.internal.textButtonTextHorizontalPadding
import ca.zalbezo.axle.compose.components.foundation.internal.textButtonVerticalPadding
import ca.zalbezo.axle.compose.components.foundation.internal.textLinkMinHeight
import ca.zalbezo.axle.compose.components.foundation.internal.textLinkColors
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon

/**
 * Draws the link as a Material TextButton. A resource ID of 0 on either side means there is no
 * icon on that side, and modifierStart or modifierEnd applies only to its own icon.
 */
@Composable
public fun AxleTextLink(
    text: TextResource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = textLinkColors(),
    style: TextStyle = TextLinkSize.Large.textStyle(),
    @DrawableRes iconResIdStart: Int = 0,
    @DrawableRes iconResIdEnd: Int = 0,
    modifierStart: Modifier = Modifier,
    modifierEnd: Modifier = Modifier
) {
    // contentColor is a State read by delegation, so the link recomposes when the color for the
    // enabled flag changes.
    val contentColor by colors.contentColor(enabled)
    val iconModifier = Modifier.size(AxleTheme.dimensions.icon14)
    // An icon is shown only when exactly one side has one
    val iconOnlyStart = iconResIdStart != 0 && iconResIdEnd == 0
    val iconOnlyEnd = iconResIdStart == 0 && iconResIdEnd != 0
    // For example, a start icon alone gives icon padding at the start and text padding at the end,
    // while both icons or none give text padding on both sides.
    val paddingStart = if (iconOnlyStart) textButtonIconHorizontalPadding else textButtonTextHorizontalPadding
    val paddingEnd = if (iconOnlyEnd) textButtonIconHorizontalPadding else textButtonTextHorizontalPadding
    val paddingValues = PaddingValues(
        start = paddingStart,
        end = paddingEnd,
        top = textButtonVerticalPadding,
        bottom = textButtonVerticalPadding
    )
    // heightIn is chained after the caller's modifier, so the minimum height adds to whatever the
    // caller passed.
    TextButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = textLinkMinHeight),
        enabled = enabled,
        shape = AxleTheme.shapes.button,
        colors = colors,
        contentPadding = paddingValues
    ) {
        if (iconOnlyStart) {
            Icon(
                drawableRes = iconResIdStart,
                modifier = modifierStart.then(iconModifier),
                tint = contentColor,
            )
            // The 2 dp gap is drawn only together with its icon, so a link with text alone has no
            // extra space.
            Spacer(Modifier.width(2.dp))
        }
        AxleText(
            text = text,
            color = contentColor,
            style = style,
        )
        if (iconOnlyEnd) {
            Spacer(Modifier.width(2.dp))
            Icon(
                drawableRes = iconResIdEnd,
                modifier = modifierEnd.then(iconModifier),
                tint = contentColor,
            )
        }
    }
}

@Preview(name = "Text link", group = "Buttons", showBackground = true)
@Composable
private fun AxleTextLinkPreview(@PreviewParameter(LinkSizePreviewProvider::class) params: TextLinkPreviewData) {
    AxleTheme {
        AxleTextLink(
            text = params.text.asTextResource(),
            onClick = {},
            enabled = params.enabled,
            style = params.size.textStyle(),
            iconResIdStart = params.iconResIdStart,
            iconResIdEnd = params.iconResIdEnd
        )
    }
}

/**
 * Large maps to body and Small to caption. Because this is a when expression it must cover every
 * size, so a new size needs a branch here.
 */
@Composable
public fun TextLinkSize.textStyle(): TextStyle =
    when (this) {
        TextLinkSize.Large -> AxleTheme.typography.body
        TextLinkSize.Small -> AxleTheme.typography.caption
    }
