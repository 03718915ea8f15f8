/*
 * Two composable overloads draw a small rounded tag: a themed surface, in the button shape, whose
 * row holds caption text plus either a trailing chevron or an optional leading icon. The String
 * overload makes the surface clickable through a debounced handler and always ends with a chevron.
 * The TextResource overload takes no click handler and lets the caller draw a leading icon into a
 * modifier that is already padded and sized. Private dp values set the inner spacing for both
 * overloads, and the previews show each variant inside AxleTheme.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.modifier.debouncedClickable

/**
 * Public gap for placing tags side by side; the row preview at the end uses the same 4.dp, written
 * as a literal.
 */
val highlightTagSpacing = 4.dp

/**
 * Inner spacing: text keeps 8.dp from each outer edge and 2.dp above and below. The chevron sits
 * 2.dp after the text and 4.dp from the end. A leading icon is 18.dp square with 1.dp above and
 * below.
 */
private val chevronStartPadding = 2.dp
private val iconSpacing = 4.dp
private val horizontalPadding = 8.dp
private val leadingIconVerticalPadding = 1.dp
private val verticalPadding = 2.dp
private val leadingIconSize = 18.dp
private val chevronSize = 10.dp

/**
 * Highlight Tag with chevron on the right
 */
@Composable
public fun AxleHighlightTag(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = AxleTheme.colors.text_on_color,
    backgroundColor: Color = AxleTheme.colors.cta_highlight,
) {
    AxleSurface(
        modifier = modifier.debouncedClickable {
            onClick()
        },
        shape = AxleTheme.shapes.button,
        color = backgroundColor,
        contentColor = textColor
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // End padding is 0 because the chevron supplies its own 2.dp gap. The tag is therefore
            // 8 + text + 2 + 10 + 4, that is text width plus 24.dp, wide.
            AxleText(
                text = text.asTextResource(),
                modifier = Modifier.padding(
                    start = horizontalPadding,
                    top = verticalPadding,
                    end = 0.dp,
                    bottom = verticalPadding
                ),
                style = AxleTheme.typography.caption
            )
            // The chevron is drawn in the surface's content color, so it follows textColor unless
            // Icon applies its own tint.
            Icon(
                Icons.System.chevronRight,
                modifier = Modifier
                    .padding(
                        start = chevronStartPadding,
                        top = 0.dp,
                        end = iconSpacing,
                        bottom = 0.dp
                    )
                    .size(chevronSize)
            )
        }
    }
}

/**
 * Highlight Tag with (optional) leading icon
 *
 * @param text The text to display.
 * @param leadingIcon The leading icon to display.
 * It receives a modifier that already applies padding and size to the icon.
 */
@Composable
public fun AxleHighlightTag(
    text: TextResource,
    modifier: Modifier = Modifier,
    textColor: Color = AxleTheme.colors.text_on_color,
    backgroundColor: Color = AxleTheme.colors.cta_highlight,
    leadingIcon: (@Composable (Modifier) -> Unit)? = null,
) {
    // No click modifier is added here, so this overload only responds to clicks if the caller puts
    // one in its modifier.
    AxleSurface(
        modifier = modifier,
        shape = AxleTheme.shapes.button,
        color = backgroundColor,
        contentColor = textColor
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon takes the 8.dp outer padding itself, and the text then starts only 4.dp
            // after it. With an icon the width is 8 + 18 + 4 + text + 8; without one it is 8 +
            // text + 8.
            val startSpacing = if (leadingIcon != null) {
                leadingIcon(
                    Modifier
                        .padding(
                            start = horizontalPadding,
                            top = leadingIconVerticalPadding,
                            end = 0.dp,
                            bottom = leadingIconVerticalPadding
                        )
                        .size(leadingIconSize)
                )
                iconSpacing
            } else {
                horizontalPadding
            }

            // End padding is the full 8.dp because nothing follows the text in this overload.
            AxleText(
                text = text,
                modifier = Modifier
                    .padding(
                        start = startSpacing,
                        top = verticalPadding,
                        end = horizontalPadding,
                        bottom = verticalPadding
                    ),
                style = AxleTheme.typography.caption
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun AxleHighlightTagPreview() = AxleTheme {
    AxleHighlightTag(
        text = "View listings",
        onClick = {},
        modifier = Modifier.padding(8.dp)
    )
}

@Preview(name = "Debounced Clickable", showBackground = true)
@Composable
private fun AxleHighlightTagDebounceClickablePreview() = AxleTheme {
    AxleHighlightTag(
        text = "View listings",
        onClick = { },
        modifier = Modifier.padding(8.dp)
    )
}

@Preview(showBackground = true)
@Composable
private fun AxleHighlightTagIconPreview() = AxleTheme {
    // The lambda passes its modifier argument through as `it`; without it the icon would lose the
    // preset padding and the 18.dp size.
    AxleHighlightTag(
        text = "Add to garage".asTextResource(),
        leadingIcon = {
            Icon(
                Icons.System.plus,
                modifier = it
            )
        },
        modifier = Modifier.padding(8.dp)
    )
}

@Preview(showBackground = true)
@Composable
private fun AxleHighlightTagClickablePreview() = AxleTheme {
    AxleHighlightTag(
        text = "Interactive?",
        onClick = { },
        backgroundColor = AxleTheme.colors.cta_primary,
        modifier = Modifier.padding(8.dp)
    )
}

@Preview(showBackground = true)
@Composable
private fun AxleHighlightTagRowPreview() = AxleTheme {
    // The three tags sit in one row with 4.dp between them, which shows how a mix of background
    // colors looks side by side.
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        AxleHighlightTag(
            text = "View listings",
            onClick = { },
        )
        AxleHighlightTag(
            text = "Interactive?",
            onClick = { },
            backgroundColor = AxleTheme.colors.cta_primary,
        )
        AxleHighlightTag(
            text = "Price Drop",
            onClick = { },
        )
    }
}
