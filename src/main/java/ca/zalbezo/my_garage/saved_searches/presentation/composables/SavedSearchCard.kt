/*
 * Renders a tappable saved-search card with a bold title, an edit icon button and a wrapping set
 * of highlight tags below. Taps on the card pass through debounce before reaching onClick, while
 * the edit button calls onEditClick directly. The title row's bottom gap depends on whether
 * highlights exist, so an empty list leaves no space under the title. Three previews show zero,
 * one and several highlights inside the theme.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.axle.compose.components.foundation.AxleHighlightTag
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.util.debounce

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * ExperimentalMaterialApi covers LocalMinimumInteractiveComponentEnforcement, and
 * ExperimentalLayoutApi covers FlowRow.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalLayoutApi::class)
@Composable
fun SavedSearchCard(
    vehicleTitle: String,
    modifier: Modifier = Modifier,
    highlights: ImmutableList<String> = persistentListOf(),
    onEditClick: () -> Unit,
    onClick: () -> Unit,
) {
    // The Column gets only vertical padding, and each child adds its own horizontal padding. The
    // title row pads only its start, so the edit button sits flush against the card's end edge.
    val contentHorizontalPadding = AxleTheme.dimensions.space16
    val contentVerticalPadding = AxleTheme.dimensions.space16
    // Only the card's own click is wrapped in debounce; the edit button's click bypasses it.
    AxleCard(
        modifier = modifier,
        onClick = debounce { onClick() },
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(
                top = contentVerticalPadding,
                bottom = contentVerticalPadding
            )
        ) {
            // SpaceBetween together with the title's weight keeps the edit button pinned to the
            // row's end.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = contentHorizontalPadding, bottom = if (highlights.isNotEmpty()) {
                        // With at least one highlight, such as "CICO Maximus", this adds a 16-step
                        // gap between the title and the tags.
                        AxleTheme.dimensions.space16
                    } else {
                        // With no highlights, the FlowRow below has no height, so the Column's
                        // bottom padding alone ends the card.
                        0.dp
                    })
            ) {
                // weight(1f) gives the title only the width left after the icon button is
                // measured, so a long title wraps instead of pushing the button off the row.
                AxleText(
                    text = vehicleTitle.asTextResource(),
                    fontWeight = FontWeight.Bold,
                    style = AxleTheme.typography.body,
                    color = AxleTheme.colors.text_primary,
                    modifier = Modifier.weight(1f)
                )
                // Keeps the edit button from being enlarged to the minimum touch target size
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    IconButton(onClick = onEditClick) {
                        Icon(Icons.Filled.Edit, contentDescription = null)
                    }
                }


            }

            // Tags wrap onto new lines when they overflow the width, with a 4-step gap between
            // tags and between lines.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(
                    AxleTheme.dimensions.space4,
                    Alignment.Start
                ),
                verticalArrangement = Arrangement.spacedBy(
                    AxleTheme.dimensions.space4,
                    Alignment.Top
                ),
                modifier = Modifier.padding(start = contentHorizontalPadding, end = contentHorizontalPadding)
            ) {
                // Tags are drawn in list order, and duplicate strings each get their own tag.
                highlights.forEach { highlight ->
                    AxleHighlightTag(
                        text = highlight.asTextResource(),
                        textColor = AxleTheme.colors.text_primary,
                        backgroundColor = AxleTheme.colors.background_01,
                    )
                }
            }
        }
    }
}

/**
 * Supplies AxleTheme so the dimension, color and typography lookups inside the card resolve in
 * previews.
 */
@Composable
private fun PreviewWrapper(content: @Composable () -> Unit) {
    AxleTheme {
        AxleSurface(color = AxleTheme.colors.background_01) {
            content()
        }
    }
}

@Preview
@Composable
private fun SavedSearchCardPreviewNoQuery() {
    // Empty highlights show the title row with no bottom gap.
    PreviewWrapper {
        SavedSearchCard(
            "All Acura",
            highlights = persistentListOf(),
            onClick = {},
            onEditClick = {},
        )
    }
}

@Preview
@Composable
private fun SavedSearchCardPreviewOneLine() {
    // A single highlight fits on one tag line.
    PreviewWrapper {
        SavedSearchCard(
            "All Acura",
            highlights = persistentListOf("CICO Maximus"),
            onClick = {},
            onEditClick = {},
        )
    }
}

@Preview
@Composable
private fun SavedSearchCardPreviewMultipleLines() {
    // Four highlights are enough to make the FlowRow wrap onto more than one line on a narrow
    // preview.
    PreviewWrapper {
        SavedSearchCard(
            "All Acura",
            highlights = persistentListOf("CICO Maximus", "Sports Edition", "Hybrid", "New Model"),
            onClick = {},
            onEditClick = {},
        )
    }
}
