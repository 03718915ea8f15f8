/*
 * Builds a themed Material top app bar whose optional single-line title fades in and out with a
 * visibility flag, plus two previews. AxleAppBar hands the navigation icon, actions, colors,
 * elevation and modifier unchanged to TopAppBar and only wraps the title. Shared size values at
 * the top define a navigation icon slot, and the icon preview applies that modifier to the whole
 * bar.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import androidx.compose.material.IconButton
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * Standard Material top app bar height, reused as the height of the navigation icon slot below.
 */
val appBarDefaultHeight: Dp = 56.dp
val appBarHorizontalPadding: Dp = 4.dp
/**
 * Gives a slot 56dp high and 68dp wide (72dp minus the 4dp padding), so padding plus width still
 * totals 72dp from the start edge.
 */
val navigationIconModifier = Modifier
    .padding(start = appBarHorizontalPadding)
    .height(appBarDefaultHeight)
    .width(72.dp - appBarHorizontalPadding)

/**
 * Default colors are read from AxleTheme.colors at composition time, and visible affects only the
 * title, not the bar, icon or actions.
 */
@Composable
fun AxleAppBar(
    modifier: Modifier = Modifier,
    resource: TextResource? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable() (RowScope.() -> Unit) = {},
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    backgroundColor: Color = AxleTheme.colors.layer_08,
    contentColor: Color = AxleTheme.colors.text_on_color,
    visible: Boolean = true
) {
    TopAppBar(
        title = {
            if (resource != null) {
                // With a null resource the title slot stays empty and visible has no effect.
                AnimatedVisibility(
                    visible = visible,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Long titles are cut to one line ending in an ellipsis rather than wrapping
                    // and growing the bar.
                    AxleText(
                        text = resource,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AxleTheme.typography.displayMedium
                    )
                }
            }
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    )
}

@Preview(
    group = "Header",
    name = "Icon App Bar",
    showBackground = true
)
@Composable
private fun AxleAppBarIconPreview() {
    AxleTheme {
        // Passes the navigation icon modifier to the bar itself, so this preview renders at 56dp
        // high and 68dp wide with 4dp start padding.
        AxleAppBar(
            navigationIcon = {
                IconButton(onClick = {}) { Icon(imageVector = Icons.System.backArrow) }
            },
            resource = "ALL CARS".asTextResource(),
            modifier = navigationIconModifier
        )
    }
}

@Preview(
    group = "Header",
    name = "Basic App Bar",
    showBackground = true
)
@Composable
private fun AxleAppBarPreview() {
    AxleTheme {
        // Shows the bar with no navigation icon or actions, at default height and theme colors.
        AxleAppBar(
            resource = "ALL CARS".asTextResource()
        )
    }
}
