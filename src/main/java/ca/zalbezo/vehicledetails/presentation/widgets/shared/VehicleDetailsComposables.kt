/*
 * Shared Jetpack Compose building blocks for vehicle details screens: themed text, spacers,
 * dividers, padded card containers, an icon, a check-marked row and two expandable sections. Most
 * are thin wrappers that fix AxleTheme typography, colors and spacing so screens stay consistent.
 * VehicleDetailsExpandableRemovalSection builds on VehicleDetailsExpandableSection: it shows the
 * first visibleCount items and hides the rest behind a toggle link. On collapse it launches
 * scrollToRemovalItem with the list state, the sticky header height in pixels and the section's
 * last root-space y position. That position lives in a remembered MutableFloatState, written only
 * through setOffset and read elsewhere in the package through getOffset.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.HorizontalDivider
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.DecorativeIcon
import ca.zalbezo.axle.compose.core.icons.DecorativeIconData
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.util.dpToPx
import ca.zalbezo.vehicledetails.presentation.widgets.getStickyHeaderHeight
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

@Composable
fun VehicleDetailsCardSectionTitle(text: TextResource) {
    // Heading style in the primary color, with 16-unit space below to separate the title from the
    // card body.
    AxleText(
        text = text,
        modifier = Modifier
            .padding(bottom = AxleTheme.dimensions.space16),
        color = AxleTheme.colors.text_primary,
        style = AxleTheme.typography.heading
    )
}

@Composable
fun VehicleDetailsCardHeader(text: TextResource) {
    // Padding on all four sides, unlike the section title, which pads only the bottom.
    Box(
        modifier = Modifier
            .padding(AxleTheme.dimensions.space16),
        contentAlignment = Alignment.TopStart
    ) {
        AxleText(
            text = text,
            color = AxleTheme.colors.text_secondary,
            style = AxleTheme.typography.body
        )
    }
}

@Composable
fun VehicleDetailsBody(text: TextResource, modifier: Modifier = Modifier) {
    AxleText(
        text = text,
        modifier = modifier,
        style = AxleTheme.typography.body,
        color = AxleTheme.colors.text_primary
    )
}

@Composable
fun VehicleDetailsCaption(text: TextResource) {
    AxleText(
        text = text,
        style = AxleTheme.typography.caption,
        color = AxleTheme.colors.text_secondary
    )
}

@Composable
fun VehicleDetailsSeparator(topPadding: Dp = 0.dp) {
    // The value pads both top and bottom despite its name; the default of 0 draws a bare divider.
    HorizontalDivider(modifier = Modifier.padding(vertical = topPadding))
}

@Composable
fun VehicleDetailsSpacerSections() {
    Spacer(modifier = Modifier.height(AxleTheme.dimensions.space24))
}

@Composable
fun VehicleDetailsSpacerItems() {
    Spacer(modifier = Modifier.height(AxleTheme.dimensions.space16))
}

@Composable
fun VehicleDetailsExpandableSection(
    nonExpandableText: TextResource,
    expandableText: TextResource,
    modifier: Modifier = Modifier,
    showSpacer: Boolean = true,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Starts collapsed and lives only as long as this composition. Plain remember does not survive
    // configuration changes, so a rotation collapses the section again.
    var expanded by remember { mutableStateOf(false) }
    // Content is placed above the link, so when expanded the link moves below the revealed items.
    if (expanded) {
        Column {
            if (showSpacer) {
                VehicleDetailsSpacerSections()
            }
            content()
        }
    }
    val icon = if (expanded) Icons.System.chevronUp else Icons.System.chevronDown
    val text = if (expanded) expandableText else nonExpandableText
    // Icon and label follow the same flag, so a collapsed section shows chevronDown with
    // nonExpandableText.
    AxleTextLink(text = text, onClick = {
        expanded = !expanded
        if (!expanded) {
            // onClick fires only on the expanded-to-collapsed transition. The first tap expands
            // without calling it; the second tap collapses and calls it.
            onClick()
        }
    }, modifier = modifier, iconResIdStart = icon)
}

@Composable
fun VehicleDetailsExpandableRemovalSection(
    headerText: TextResource,
    visibleCount: Int = 5,
    nonCollapseText: TextResource,
    collapseText: TextResource,
    collapseIndex: Int = 0,
    state: LazyListState = rememberLazyListState(),
    content: ImmutableList<@Composable () -> Unit>
) {
    // Converted from dp to pixels on every composition and captured by the collapse lambda as the
    // scroll amount.
    val scrollOffset = dpToPx(getStickyHeaderHeight())
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the value written during layout is read by the click handler without
    // recomposing.
    val offset = remember { mutableFloatStateOf(0f) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                // Updated after every layout pass with the outer column's top edge in root
                // coordinates.
                offset.setOffset(it.positionInRoot().y)
            }
    ) {
        VehicleDetailsCardHeader(headerText)
        VehicleDetailsSeparator()
        Column(
            modifier = Modifier.padding(AxleTheme.dimensions.space8)
        ) {
            // With the default visibleCount of 5, five items render directly and no toggle
            // appears. Seven items render indices 0–4, then the toggle, which hides indices 5–6.
            if (content.size <= visibleCount) {
                content.forEach { it.invoke() }
            }
            else {
                // Only reached when size exceeds visibleCount, so the slice end is always in range
                // for a non-negative count.
                content.slice(0 until visibleCount).forEach { it.invoke() }
                // The spacer is turned off so the hidden items continue directly under the visible
                // ones.
                VehicleDetailsExpandableSection(nonExpandableText = nonCollapseText, expandableText = collapseText, showSpacer = false, onClick = {
                    coroutineScope.launch {
                        // Runs in the composition-bound scope, so a scroll still in progress is
                        // cancelled if this section leaves the composition.
                        scrollToRemovalItem(
                            scrollAmount = scrollOffset,
                            listState = state,
                            itemIndex = collapseIndex,
                            offsetState = offset
                        )
                    }
                }) {
                    content.slice(visibleCount until content.size).forEach { it.invoke() }
                }
            }
        }
    }
}

@Composable
fun VehicleDetailsInsetCardContentPadding(content: @Composable ColumnScope.() -> Unit) {
    // The inset look comes from two layers of padding: 16 outside the surface and 16 inside it, on
    // a layer_03 background with soft corners.
    AxleSurface(
        modifier = Modifier
            .padding(AxleTheme.dimensions.space16),
        shape = AxleTheme.shapes.radius_soft,
        color = AxleTheme.colors.layer_03,
        content = {
            Column(modifier = Modifier
                .padding(AxleTheme.dimensions.space16), content = { content() })
        }
    )
}

@Composable
fun VehicleDetailsInsetCardSectionTitle(text: TextResource) {
    AxleText(
        text = text,
        modifier = Modifier
            .padding(bottom = AxleTheme.dimensions.space4),
        color = AxleTheme.colors.text_primary,
        style = AxleTheme.typography.heading
    )
}

@Composable
fun VehicleDetailsCardContentPadding(content: @Composable ColumnScope.() -> Unit) {
    // Uses 16 horizontal and 24 vertical padding, unlike the uniform inset card padding.
    Box(
        modifier = Modifier.padding(
            horizontal = AxleTheme.dimensions.space16,
            vertical = AxleTheme.dimensions.space24
        ), contentAlignment = Alignment.TopStart
    ) {
        Column(content = { content() })
    }
}

@Composable
fun VehicleDetailsCard(modifier: Modifier = Modifier, content: @Composable (PaddingValues) -> Unit) {
    // The caller's modifier comes first, then an 8-unit bottom gap between stacked cards.
    // AxleCard's padding values are passed straight through to the content.
    AxleCard(modifier = modifier
        .padding(bottom = AxleTheme.dimensions.space8)
        .fillMaxWidth(), true, content = { paddingValues -> content(paddingValues) })
}

@Composable
fun VehicleDetailsSectionHeader(headerText: TextResource, modifier: Modifier = Modifier) {
    Column {
        // The caller's modifier applies to the text only; the divider below always uses its own
        // default.
        AxleText(headerText, modifier = modifier, color = AxleTheme.colors.text_secondary, style = AxleTheme.typography.body)
        VehicleDetailsSeparator()
    }
}

@Composable
fun VehicleDetailsIcon(iconData: DecorativeIconData) {
    // Fixed at 70dp whatever the theme dimensions are.
    DecorativeIcon(iconData, modifier = Modifier.size(70.dp))
}

@Composable
fun GreenTickItem(value: TextResource) {
    Column(modifier = Modifier.wrapContentHeight()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 4-unit top padding lines the 14-unit check icon up with the first text line,
            // because the row aligns children to the top.
            Icon(
                drawableRes = Icons.System.check,
                modifier = Modifier
                    .padding(top = AxleTheme.dimensions.space4, end = AxleTheme.dimensions.space4)
                    .size(AxleTheme.dimensions.icon14),
                tint = AxleTheme.colors.status_success,
            )
            // Capped at two lines so a long value cannot make the row grow without limit.
            AxleText(
                text = value,
                style = AxleTheme.typography.body,
                color = AxleTheme.colors.text_primary,
                maxLines = 2
            )
        }
    }
}

/**
 * Sample text values used by the previews in this file.
 */
internal val titleHeader = "Title Header".asTextResource()

internal val textValue = "Text Value".asTextResource()

internal val sectionTitle = "Section Title".asTextResource()

/**
 * Read access for other code in the package, such as the scrolling helper's callers.
 */
internal fun MutableFloatState.getOffset(): Float {
    return floatValue
}

/**
 * Private, so this file's layout callback is the only writer of the recorded offset.
 */
private fun MutableFloatState.setOffset(offset: Float) {
    floatValue = offset
}

/**
 * Previews the header in the app theme.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewHeader() {
    AxleTheme {
        VehicleDetailsCardHeader(text = titleHeader)
    }
}

/**
 * Preview with a no-op onClick: expanding reveals four headers, and collapsing triggers nothing.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewVDExpandableSection() {
    AxleTheme {
        VehicleDetailsExpandableSection(
            nonExpandableText = "See More".asTextResource(),
            expandableText = "See Less".asTextResource(),
            onClick = {
                /* Do nothing */
            },
            content = {
                Column {
                    VehicleDetailsCardHeader(text = titleHeader)
                    VehicleDetailsCardHeader(text = titleHeader)
                    VehicleDetailsCardHeader(text = titleHeader)
                    VehicleDetailsCardHeader(text = titleHeader)
                }
            }
        )
    }
}

/**
 * Previews a single check-marked row.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewGreenTickItem() {
    AxleTheme {
        GreenTickItem(value = textValue)
    }
}
