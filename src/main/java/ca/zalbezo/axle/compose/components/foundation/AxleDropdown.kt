/*
 * Builds a dropdown menu from an item count and a per-index builder, adding a divider between
 * consecutive items. AxleDropdownItem draws one row: an optional leading icon and a single-line,
 * ellipsized label. Clicking a row reports its index, not its text. provideDropdownOnItemBuilder
 * turns a string list into the per-index builder that AxleDropdown calls. The ripple colour set in
 * AxleDropdown applies to every item composed inside the menu.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.HorizontalDivider
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Dropdown menu showing [itemCount] items built by [onItem], separated by dividers.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AxleDropdown(
    itemCount: Int,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    backgroundColor: Color = AxleTheme.colors.layer_01,
    onDismissRequest: () -> Unit = {},
    onItem: @Composable (Int) -> Unit
) {
    // This ripple configuration covers every item built inside the menu, so each item's press
    // feedback uses the background_03 colour rather than the caller's ripple.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = AxleTheme.colors.background_03)
    ) {
        // The menu shows its content only while expanded is true; with the default no-op
        // onDismissRequest, an outside tap does not close it unless the caller resets expanded.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = modifier.background(backgroundColor)
        ) {
            // The range is empty when itemCount is zero or negative, so such a menu has no items
            // and no dividers.
            for (i in 0 until itemCount) {
                onItem(i)
                // Skipping the last index puts dividers only between items: itemCount 4 builds
                // items 0 to 3 with dividers after 0, 1 and 2, three in all.
                if (i != itemCount - 1) {
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * Passing index here lets one onItemClick serve every row; it should match the index the row was
 * built for, or clicks report the wrong item.
 */
@Composable
fun AxleDropdownItem(
    text: TextResource,
    index: Int,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (RowScope.() -> Unit)? = null,
    fontSize: TextUnit = AxleTheme.typography.body.fontSize,
    color: Color = AxleTheme.colors.text_primary,
    onItemClick: (Int) -> Unit = {}
) {
    DropdownMenuItem(
        onClick = { onItemClick(index) },
        modifier = modifier
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) limits this row to the width left in the outer row, so a long label is
            // cut with an ellipsis on its single line.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 4.dp spacer is added only with an icon, so rows without one start their text
                // at the leading edge.
                leadingIcon?.let {
                    // Passing the inner RowScope lets the icon content use row modifiers such as
                    // align.
                    it.invoke(this)
                    Spacer(Modifier.width(4.dp))
                }
                AxleText(
                    text = text,
                    color = color,
                    fontSize = fontSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Preview
@Composable
private fun AxleDropdownPreview() {
    // Four labels give itemCount 4; the long third label shows the ellipsis at the 200.dp width.
    val items = persistentListOf("Item 1", "Item 2", "Item with a long long name", "Item 4")

    AxleTheme {
        AxleDropdown(
            itemCount = items.size,
            modifier = Modifier.width(200.dp),
            expanded = true,
            onItem = provideDropdownOnItemBuilder(items = items)
        )
    }
}

@Preview
@Composable
private fun AxleDropdownWithInteractiveFeedbackPreview() {
    val items = listOf("Item 1", "Item 2", "Item 3", "Item 4")
    val list = remember { items.toMutableStateList() }

    AxleTheme {
        AxleDropdown(
            itemCount = items.size,
            modifier = Modifier.width(250.dp),
            expanded = true,
            onItem = provideDropdownOnItemBuilder(
                items = items.toImmutableList(),
                onItemSelected = {
                    list[it] = list[it] + " selected"
                }
            )
        )
    }
}

/**
 * The returned lambda reads items[index], so itemCount given to AxleDropdown must not exceed
 * items.size, or the builder throws IndexOutOfBoundsException.
 */
@Composable
internal fun provideDropdownOnItemBuilder(
    items: ImmutableList<String>,
    onItemSelected: (Int) -> Unit = {}
) : @Composable (Int) -> Unit {
    // Each row gets its own index and the shared onItemSelected callback, which by default does
    // nothing on click.
    return { index: Int ->
        AxleDropdownItem(
            text = items[index].asTextResource(),
            index = index,
            onItemClick = onItemSelected
        )
    }
}
