package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ca.zalbezo.axle.compose.components.common.HorizontalDivider
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.internal.cardBorder
import ca.zalbezo.axle.compose.components.foundation.internal.cardContentPaddingValues
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * [AxleCard] Composable component is used to group related information and actions around a specific topic.
 *
 *
 * A card is a sheet of material that serves as an entry point to more detailed information.
 *
 * Simple usage:
 * ```
 * AxleCard { contentPadding ->
 *
 * }
 * ```
 *
 * [AxleCard] Layout:
 * ```
 * +---(border)------------------+
 * |                             |
 * |  contentPadding             |
 * |  +-----------------------+  |
 * |  |                       |  |
 * |  |  Content()            |  |
 * |  |                       |  |
 * |  +-----------------------+  |
 * |                             |
 * +-----------------------------+
 * ```
 *
 * @param modifier Use this to apply general modifications to the card; size, position, padding etc.
 * @param sharpCorners Configuration parameter interpreted as `radius_round` when `false` or `radius_sharp` when `true`.
 * @param shape The shape determines the outline of the card surface and also effects elevation/shadow if applied.
 * @param backgroundColor The background color behind the title and content.
 * @param contentColor The preferred color for content inside this card, used by text, iconography and other internal elements.
 * @param border Optional border stroke configuration to customize border for such situations as error (red or warning)
 * @param contentPadding Set the card's inner padding. This is different from the [modifier] which controls the entire card size, background and other interactions.
 * @param elevation Set the surface card's elevation.
 * @param content The card children content, passed the [contentPadding] as [PaddingValues].
 *
 * @see AxleCard overloads for supporting a Press/click interaction
 * @see AxleHighlightCard
 */
@Composable
fun AxleCard(
    modifier: Modifier = Modifier,
    sharpCorners: Boolean = false,
    shape: Shape = if (sharpCorners) {
        // The shape is a parameter default rather than a fixed value, so an explicit shape
        // argument overrides sharpCorners completely.
        AxleTheme.shapes.radius_sharp
    } else {
        AxleTheme.shapes.radius_round
    },
    backgroundColor: Color = AxleTheme.colors.background_02,
    contentColor: Color = AxleTheme.colors.text_primary,
    border: BorderStroke? = cardBorder(),
    contentPadding: PaddingValues = cardContentPaddingValues(),
    elevation: Dp = 0.dp,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The surface itself is not padded; contentPadding is only passed to the content, which
    // decides whether to apply it.
    AxleSurface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
    ) {
        // The content is called with the padding instead of being wrapped in it, so a child such
        // as a full-width image can ignore it and reach the border.
        content(contentPadding)
    }
}

/**
 * Full width [AxleCard] showing a bold [title] and a divider above its [content].
 */
@Composable
fun AxleCard(
    title: TextResource,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AxleTheme.colors.background_02,
    contentColor: Color = AxleTheme.colors.text_primary,
    border: BorderStroke? = cardBorder(),
    elevation: Dp = 0.dp,
    content: @Composable ColumnScope.(PaddingValues) -> Unit,
) {
    // This overload always fills the width and always uses the sharp shape; there is no way to
    // pass a rounded shape or a custom content padding here.
    AxleSurface(
        modifier = modifier.fillMaxWidth(),
        shape = AxleTheme.shapes.radius_sharp,
        color = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
    ) {
        Column {
            // These values are handed to the content rather than applied to the column, so content
            // that ignores them runs edge to edge beneath the divider.
            val contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 24.dp,
            )

            // The title's 16dp sides match the horizontal content padding, so the title and
            // well-behaved content share a left edge.
            AxleText(
                text = title,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                ),
                style = AxleTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold),
            )

            // The 24dp spacer mirrors the title's 24dp top padding, giving equal space above and
            // below the title before the divider.
            Spacer(modifier = Modifier.height(24.dp))

            HorizontalDivider()

            content(contentPadding)
        }
    }
}

/**
 * Interactive version of [AxleCard] that can have/use a Press interaction.
 *
 * Keep related content together.
 * This composable places given [content] content in a surface.
 *
 * Simple usage:
 * ```
 * AxleCard(
 *   onClick = { /* handle clicks */ }
 * ) {
 *
 * }
 * ```
 *
 * @param onClick Callback to be invoked when the surface is clicked.
 * @param modifier Use this to apply general modifications to the card; size, position, padding etc.
 * @param sharpCorners Configuration parameter interpreted as `radius_round` when `false` or `radius_sharp` when `true`.
 * @param enabled The card is not enabled when `false` and will have a disabled accessibility role.
 * @param shape The shape determines the outline of the card surface and also effects elevation/shadow if applied.
 * @param backgroundColor The card background color.
 * @param contentColor The card [TextStyle.color] of its text.
 * @param border Explicit border stroke configuration to customize border for such situations as error (red or warning)
 * @param contentPadding Set the card's inner padding. This is different from the [modifier] which controls the entire card size, background and other interactions.
 * @param elevation Set the card's elevation.
 * @param interactionSource Optional interaction source used to customize the card's interaction handling.
 * @param content The card children content, passed the [contentPadding] as [PaddingValues].
 *
 * @see AxleCard
 */
@Composable
fun AxleCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    sharpCorners: Boolean = false,
    enabled: Boolean = true,
    shape: Shape = if (sharpCorners) {
        // Passing both sharpCorners and shape makes sharpCorners have no effect, because it only
        // feeds this default.
        AxleTheme.shapes.radius_sharp
    } else {
        AxleTheme.shapes.radius_round
    },
    backgroundColor: Color = AxleTheme.colors.background_02,
    contentColor: Color = AxleTheme.colors.text_primary,
    border: BorderStroke? = cardBorder(),
    contentPadding: PaddingValues = cardContentPaddingValues(),
    elevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable (PaddingValues) -> Unit,
) {
    // Clicks, the enabled state and the interaction source are all handled by the surface; the
    // content receives only the padding.
    AxleSurface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
        interactionSource = interactionSource,
    ) {
        // As in the static overload, padding is left to the content, so the pressed indication
        // covers the whole surface including the padded area.
        content(contentPadding)
    }
}

/**
 * [AxleHighlightCard] Layout:
 * ```
 * +---(border)--------------------------+
 * |                                     |
 * |  contentPadding                     |
 * |                                     |
 * |  +---------+    +----------------+  |
 * |  | start   |    |                |  |
 * |  | content |    |    end         |  |
 * |  |         |    |    content     |  |
 * |  +---------+    +----------------+  |
 * |   24dp   8dp  headline              |
 * |          12dp description           |
 * |                                     |
 * |                                     |
 * +-------------------------------------+
 * ```
 *
 * @param title The card heading text.
 * @param onClick On click callback for the card.
 * @param modifier Use this to apply general modifications to the highlight card; size, position, padding etc.
 * @param subtitle The card subheading text.
 * @param startContent Composable for customizing the card's start content.
 * @param endContent Composable for customizing the card's end content.
 *
 * @see AxleCard
 */
@Composable
fun AxleHighlightCard(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    startContent: @Composable ConstraintLayoutScope.(Modifier) -> Unit,
    endContent: @Composable ConstraintLayoutScope.(Modifier) -> Unit,
) {
    // This card always uses the soft shape and the lighter background, and its width always fills
    // the parent whatever width the caller's modifier sets before it, since fillMaxWidth is
    // appended after it.
    AxleCard(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = AxleTheme.shapes.radius_soft,
        backgroundColor = AxleTheme.colors.background_01,
        contentPadding = PaddingValues(8.dp),
    ) { cardPadding ->
        ConstraintLayout(
            modifier = Modifier.padding(cardPadding),
        ) {
            // All four references are created up front even when no subtitle is shown; an unused
            // reference is simply never constrained, so the null-subtitle case needs no separate
            // layout.
            val (startRef, endRef, titleRef, subtitleRef) = createRefs()

            // Each slot receives a modifier carrying its constraints; the slot must apply it, or
            // its content is placed at the parent's top-left corner with no link to the other
            // elements.
            startContent(
                Modifier.constrainAs(startRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            )

            // Start and end content are both linked to the parent top, so with a 70dp start box
            // the end content aligns with the box's top edge rather than its center.
            endContent(
                Modifier.constrainAs(endRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            )

            Text(
                text = title,
                style = AxleTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    // The title sits below the start content only, not the end content, so a tall
                    // end slot can overlap the title; the 8dp margin matches the gap drawn in the
                    // layout diagram.
                    top.linkTo(startRef.bottom, margin = 8.dp)
                },
            )

            // With a null subtitle nothing is placed under the title and the card's height ends at
            // the title plus the 8dp card padding.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = AxleTheme.typography.caption,
                    modifier = Modifier.constrainAs(subtitleRef) {
                        start.linkTo(parent.start)
                        // The 12dp gap is measured from the title's bottom, so the description
                        // moves down with a title that wraps onto several lines.
                        top.linkTo(titleRef.bottom, margin = 12.dp)
                    },
                )
            }
        }
    }
}

@Preview(
    name = "Outlined Card",
    showBackground = true,
    group = "Cards",
)
@Composable
private fun AxleCardPreview() {
    AxleTheme {
        // The modifier is passed positionally, which only works because it is the first parameter
        // of the non-clickable overload.
        AxleCard(
            Modifier.padding(8.dp),
        ) {
            Row {
                Text(
                    text = "12/16",
                    style = AxleTheme.typography.caption,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            start = 16.dp,
                        ),
                )
                // The bottom padding here comes from the child rather than the card, since the
                // padding passed to the content is ignored in this preview.
                Column(
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp,
                    ),
                ) {
                    Text(
                        text = "Alex Morgan",
                        style = AxleTheme.typography.displayMedium
                            .copy(
                                fontWeight = FontWeight.Bold,
                            ),
                    )

                    Text(
                        text = "2021 Honda Accord Sport, Hatchback",
                        style = AxleTheme.typography.caption,
                    )

                    Row {
                        Text(
                            text = "Sam Taylor",
                            style = AxleTheme.typography.caption,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }
    }
}

@Preview(
    name = "Outlined Card - full width",
    showBackground = true,
    group = "Cards",
)
@Composable
private fun AxleCardWidthPreview() {
    AxleTheme {
        Column {
            // Each card pads its own children with 16dp and 24dp because the content lambda
            // ignores the padding supplied by the card.
            AxleCard(modifier = Modifier.padding(2.dp)) {
                Box(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 24.dp,
                    ),
                ) {
                    AxleText(text = "AxleCard".asTextResource())
                }
            }
            AxleCard(modifier = Modifier.padding(2.dp)) {
                Box(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 24.dp,
                    ),
                ) {
                    AxleText(text = "AxleCard".asTextResource())
                }
            }
            AxleCard(modifier = Modifier.padding(2.dp)) {
                Box(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 24.dp,
                    ),
                ) {
                    AxleText(text = "AxleCard".asTextResource())
                }
            }
            // An explicit border replaces the default card border; passing null instead would draw
            // no border at all.
            AxleCard(border = BorderStroke(1.dp, Color.Red), modifier = Modifier.padding(2.dp)) {
                Box(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 24.dp,
                    ),
                ) {
                    AxleText(text = "Error card".asTextResource())
                }
            }
            AxleCard(border = BorderStroke(1.dp, AxleTheme.colors.border_caution), modifier = Modifier.padding(2.dp)) {
                Box(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 24.dp,
                    ),
                ) {
                    AxleText(text = "Warning card".asTextResource())
                }
            }
        }
    }
}

@Preview(
    name = "Card - clickable",
    showBackground = true,
    group = "Cards",
)
@Composable
private fun AxleClickableCardPreview() {
    AxleTheme {
        // The lambda here does not use its padding, so the text touches the card edges in this
        // preview.
        AxleCard(onClick = { }) {
            AxleText(text = "AxleCard".asTextResource())
        }
    }
}

@Preview(
    name = "Outlined Card with Content",
    showBackground = true,
    group = "Cards",
)
@Composable
private fun AxleOutlinedCardWithContentPreview() {
    AxleTheme {
        // The content applies the padding it is given, which yields 16dp at the sides and 24dp
        // above and below beneath the divider.
        AxleCard(title = "Card Title".asTextResource()) {
            AxleText(
                text = "AxleCard".asTextResource(),
                modifier = Modifier
                    .padding(it)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AxleTheme.typography.body,
            )
        }
    }
}

/**
 * The narrow 280dp width shows how the title and description wrap when the end content takes part
 * of the row.
 */
@Preview(group = "Highlight cards", name = "Highlight card description - medium", showBackground = true, widthDp = 280)
@Preview(group = "Highlight cards", name = "Highlight card description", showBackground = true)
@Composable
private fun AxleHighlightCardDescriptionPreview(
    @PreviewParameter(FeaturePreviewProvider::class)
    previewData: HighlightCardPreviewData,
) {
    AxleHighlightCardPreview(previewData)
}

/**
 * At 180dp the 70dp start box and the end text leave little room, which shows how the layout
 * behaves when the slots nearly meet.
 */
@Preview(group = "Highlight cards", name = "Highlight card - small", showBackground = true, widthDp = 180)
@Preview(group = "Highlight cards", name = "Highlight card", showBackground = true)
@Composable
private fun AxleHighlightCardNoDescriptionPreview(
    @PreviewParameter(FeatureTitlePreviewProvider::class)
    previewData: HighlightCardPreviewData,
) {
    AxleHighlightCardPreview(previewData)
}

@Composable
private fun AxleHighlightCardPreview(
    previewData: HighlightCardPreviewData,
) {
    AxleTheme {
        // The same text serves as the title and as the content description of both slots, so
        // screen readers announce it three times in this preview.
        AxleHighlightCard(
            title = previewData.text,
            onClick = { },
            modifier = Modifier.padding(8.dp),
            subtitle = previewData.description,
            startContent = { modifier ->
                Box(
                    modifier = Modifier
                        .then(modifier)
                        .size(70.dp)
                        .semantics { contentDescription = previewData.text },
                )
            },
            endContent = { modifier ->
                Text(
                    text = "Go",
                    modifier = Modifier
                        .then(modifier)
                        .semantics { contentDescription = previewData.text },
                    style = AxleTheme.typography.body,
                )
            },
        )
    }
}
