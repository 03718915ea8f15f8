/*
 * Lays out a list of action items as one full-width, fixed-height row of text links with vertical
 * dividers between neighbours. Each link is weighted equally, so the links split the width left
 * after the dividers and their padding.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme

import kotlinx.collections.immutable.ImmutableList

@Composable
public fun ActionList(items: ImmutableList<ActionItem>, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(42.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // A divider comes before every item except the first, so n items give n-1 dividers; three
        // items yield link, divider, link, divider, link.
        items.forEachIndexed { index, item ->
            if (index != 0) {
                // The horizontal padding spaces the divider away from the links on either side,
                // and the 12dp vertical padding keeps it off the row's edges.
                VerticalDivider(
                    modifier = Modifier.padding(
                        horizontal = AxleTheme.dimensions.space16,
                        vertical = 12.dp,
                    ),
                )
            }
            // The weight of 1f is resolved in the Row's scope, giving each link an equal share of
            // the remaining width.
            AxleTextLink(
                text = item.text,
                onClick = item.onClick,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * The previews wrap their content in AxleTheme, the same theme the divider padding reads its
 * spacing from.
 */
@Preview(showBackground = true)
@Composable
private fun ActionListOnePreview() {
    AxleTheme {
    }
}

@Preview(showBackground = true)
@Composable
private fun ActionListTwoPreview() {
    AxleTheme {
    }
}

@Preview(showBackground = true)
@Composable
private fun ActionListThreePreview() {
    AxleTheme {
    }
}
