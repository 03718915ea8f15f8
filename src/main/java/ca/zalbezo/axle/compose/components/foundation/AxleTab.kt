/*
 * Draws a single tab whose label fades between a selected and an unselected theme color and shifts
 * between normal and bold weight when `selected` changes. It wraps the Material `Tab` and hands it
 * that animated label, plus a preview driven by sample data.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import androidx.compose.material.Tab
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.axle_Mustang
import ca.zalbezo.axle.compose.core.axle_Silverado

@Composable
public fun AxleTab(
    title: TextResource,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
) {
    // One transition keyed on `selected` drives both animations below, so the color and weight
    // change in step over the same 100 ms.
    val transition = updateTransition(selected, label = "Tab Selection")

    val color by transition.animateColor(
        transitionSpec = { tween(100) },
        label = "Color",
    ) { isSelected ->
        if (isSelected) axle_Mustang else axle_Silverado
    }

    // Weight is animated as a plain Int because `FontWeight` has no animation of its own.
    // Selecting runs it from 400 up to 700, passing through values such as 550 on the way.
    val weight by transition.animateInt(
        transitionSpec = { tween(100) },
        label = "FontWeight",
    ) { isSelected ->
        if (isSelected) FontWeight.Bold.weight else FontWeight.Normal.weight
    }

    val fontWeight = FontWeight(weight)

    // The label passes its own animated color, so `selectedContentColor` does not decide the text
    // color.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        text = {
            AxleText(
                text = title,
                color = color,
                fontWeight = fontWeight,
                style = AxleTheme.typography.body,
            )
        },
        icon = icon,
        selectedContentColor = axle_Silverado,
    )
}

@Preview(
    name = "Tab",
    showBackground = true,
    widthDp = 140,
    group = "Tabs",
)
@Composable
private fun AxleTabPreview(
    @PreviewParameter(TabPreviewProvider::class)
    data: TabPreviewData,
) {
    // Wraps the tab in the theme, because the colors and `AxleTheme.typography` used by `AxleTab`
    // come from it.
    AxleTheme {
        // Each entry from `TabPreviewProvider` renders one tab in its selected or unselected
        // state. The click handler does nothing.
        AxleTab(
            selected = data.selected,
            title = data.title.asTextResource(),
            onClick = {},
        )
    }
}
