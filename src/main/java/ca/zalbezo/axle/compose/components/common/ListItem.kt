package ca.zalbezo.axle.compose.components.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.R
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.emptyTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * Single element in a list.
 *
 * @param modifier Modifier to be applied to the layout of the card.
 * @param title Main text in the list item, below the subtitle. Should be a brief description of the list item. See [TextResource].
 * @param subtitle Smaller text in the list item, above the title. See [TextResource].
 * @param iconRes Nullable icon resource. This icon appears at the end of the list item.
 * @param color Background color of the list item.
 * @param onClick Click listener that makes the list clickable if not null.
 * @param content Trailing [Composable] content shown at the end of the list item.
 *
 */
@Composable
internal fun ListItem(
    modifier: Modifier = Modifier,
    title: TextResource? = null,
    subtitle: TextResource? = null,
    @DrawableRes iconRes: Int? = null,
    color: Color = AxleTheme.colors.cta_secondary,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    // The two branches differ only in whether the surface gets a click handler. A null onClick
    // gives a surface with no click handling at all, not one with an empty handler.
    onClick?.let {
        AxleSurface(
            onClick = it,
            color = color,
        ) {
            // The caller's modifier goes to the inner padded Box rather than to the surface, so
            // size and padding modifiers apply inside the background color.
            ListItemContent(modifier, title, subtitle, iconRes, content)
        }
    } ?: run {
        AxleSurface(color = color) {
            ListItemContent(modifier, title, subtitle, iconRes, content)
        }
    }
}

/**
 * Renders the content for a ListItem. Should be used for more control over the item's layout.
 *
 * @param modifier Modifier to be applied to the layout of the card.
 * @param title Main text in the list item, below the subtitle. Should be a brief description of the list item. See [TextResource].
 * @param subtitle Smaller text in the list item, above the title. See [TextResource].
 * @param iconRes Nullable icon resource. This icon appears at the end of the list item.
 * @param content Trailing [Composable] content shown at the end of the list item.
 */
@Composable
internal fun ListItemContent(
    modifier: Modifier = Modifier,
    title: TextResource? = null,
    subtitle: TextResource? = null,
    @DrawableRes iconRes: Int? = null,
    content: @Composable () -> Unit = {},
) {
    // Cache text spacing padding
    val textPaddingMedium = AxleTheme.dimensions.space4

    // Measured height of the row
    val heightDp = remember {
        mutableStateOf(0.dp)
    }
    val density = LocalDensity.current

    // The space16 padding is added inside whatever the caller's modifier already applies.
    Box(
        modifier = modifier
            .padding(AxleTheme.dimensions.space16),
        contentAlignment = Alignment.TopStart,
    ) {
        // IntrinsicSize.Min lets fillMaxHeight on the text column and the trailing columns settle
        // on one shared height. Without it, a child asking for max height inside this row would
        // not be capped at the content's intrinsic height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .onGloballyPositioned { coordinates ->
                    with(density) {
                        // Runs after every layout pass, so this value is one frame late and
                        // changes whenever the row is resized. Nothing in this file reads it back.
                        heightDp.value = coordinates.size.height.toDp()
                    }
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Empty texts that give the row at least the height of a subtitle and a title
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // These placeholders are never seen. They set a minimum height for the row:
                // caption line, then the space4 gap, then bold body line. With that floor, a row
                // with no title or subtitle is as tall as one that has both.
                AxleText(
                    text = emptyTextResource(),
                    style = AxleTheme.typography.caption,
                )
                // This matches the spacer used between the subtitle and the title, so the minimum
                // height tracks the real two-line layout.
                Spacer(modifier = Modifier.height(textPaddingMedium))
                AxleText(
                    text = emptyTextResource(),
                    fontWeight = FontWeight.Bold,
                    style = AxleTheme.typography.body,
                )
            }
            // Leading slot - contains subtitle/title text
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The subtitle, if present, comes first, above the title. Its spacer is only
                // emitted with it, so a lone title gets no stray gap above it.
                subtitle?.let {
                    // Subtitle
                    AxleText(
                        text = it,
                        color = AxleTheme.colors.cta_disabled_00,
                        style = AxleTheme.typography.caption,
                    )
                    // Spacer
                    Spacer(modifier = Modifier.height(textPaddingMedium))
                }
                title?.let {
                    // Title
                    AxleText(
                        text = it,
                        color = AxleTheme.colors.text_primary,
                        style = AxleTheme.typography.body.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
            // Trailing slot - contains 0 - many trailing elements, like icons
            // Show trailing element if provided
            if (iconRes != null) {
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The icon has a fixed size of icon24, and its column is vertically centered
                    // against the row's shared height.
                    Image(
                        modifier = Modifier.size(AxleTheme.dimensions.icon24),
                        painter = painterResource(id = iconRes),
                        contentDescription = title.toString(),
                    )
                }
            }
            // This column is always emitted, even when content is the default empty lambda. It
            // takes only the width its content needs, because the weight(1f) text column absorbs
            // the remaining space.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Content
                content.invoke()
            }
        }
    }
}

/**
 * A ListItem that will trigger onClick on click.
 *
 * @param modifier Modifier to be applied to the layout of the card.
 * @param title Main text in the list item, below the subtitle. Should be a brief description of the list item. See [TextResource].
 * @param subtitle Smaller text in the list item, above the title. See [TextResource].
 * @param iconRes Nullable icon resource. This icon appears at the end of the list item.
 * @param onClick Click listener of the list item.
 */
@Composable
internal fun ActionListItem(
    modifier: Modifier = Modifier,
    title: TextResource? = null,
    subtitle: TextResource? = null,
    @DrawableRes iconRes: Int? = null,
    onClick: () -> Unit = {},
) {
    // onClick is never null here, so this item is always clickable, even with the default no-op
    // handler.
    ListItem(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        iconRes = iconRes,
        onClick = onClick,
    )
}

/**
 * Preview for [ListItemContent]
 */
@Composable
@Preview(showBackground = true)
fun ListItemContentPreview() {
    AxleTheme {
        ListItemContent()
    }
}

@Composable
@Preview
private fun ListItemPreview() {
    AxleTheme {
        ListItem()
    }
}

@Composable
@Preview
private fun ListItemPreviewWithIcon() {
    AxleTheme {
        ListItem(iconRes = R.drawable.ic_bookmark_shadowed)
    }
}

@Composable
@Preview
private fun ListItemPreviewTextAction() {
    AxleTheme {
        // Empty text resources still keep the minimum two-line height, because of the placeholder
        // column.
        ListItem(onClick = { }, title = emptyTextResource(), subtitle = emptyTextResource())
    }
}

@Composable
@Preview
private fun ActionListItemPreview() {
    AxleTheme {
        ActionListItem(title = emptyTextResource(), subtitle = emptyTextResource())
    }
}
