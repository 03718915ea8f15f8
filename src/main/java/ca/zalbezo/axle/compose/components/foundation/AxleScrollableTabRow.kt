/*
 * Builds a horizontally scrolling tab strip styled from AxleTheme and fills it with one AxleTab
 * per title. The caller owns the selected index: AxleScrollableTabRow places the indicator with
 * it, AxleTabList marks the matching tab and ignores clicks on it, and the preview keeps it in
 * remembered state that the selection callback writes.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme

@Composable
@OptIn(UxComponentCandidate::class)
fun AxleScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    tabs: @Composable () -> Unit,
) {
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        backgroundColor = AxleTheme.colors.background_02,
        contentColor = AxleTheme.colors.primary,
        edgePadding = AxleTheme.dimensions.space16,
        tabs = { tabs() },
        divider = {},
    )
}

@Composable
@OptIn(UxComponentCandidate::class)
fun AxleTabList(
    tabTitles: Array<TextResource>,
    selectedIndex: Int = 0,
    onTabSelected: (Int) -> Unit = { _ -> Unit },
) {
    tabTitles.forEachIndexed { index, text ->
        val onClick = remember(selectedIndex, index, onTabSelected) {
            {
                // Clicking the tab that is already selected does nothing; with selectedIndex 2,
                // clicking index 2 is ignored while clicking index 4 calls onTabSelected(4).
                if (selectedIndex != index) {
                    onTabSelected(index)
                }
            }
        }
        AxleTab(
            title = text,
            selected = selectedIndex == index,
            onClick = onClick,
        )
    }
}

@Preview(
    name = "Tab Group",
    group = "Secondary Navigation",
    showBackground = true,
)
@Composable
private fun AxleScrollableTabRowPreview() {
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    // This is remembered without keys because it only writes the state delegate, so one instance
    // stays valid across recompositions.
    val onTabSelected: (Int) -> Unit = remember {
        { index ->
            selectedTabIndex = index
        }
    }
    AxleTheme {
        AxleScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
        ) {
            AxleTabList(
                tabTitles = arrayOf(
                    "Tab1".asTextResource(),
                    "Tab2".asTextResource(),
                    "Tab3".asTextResource(),
                    "Tab4".asTextResource(),
                    "Tab5".asTextResource(),
                    "Tab6".asTextResource(),
                ),
                selectedIndex = selectedTabIndex,
                onTabSelected = onTabSelected,
            )
        }
    }
}
