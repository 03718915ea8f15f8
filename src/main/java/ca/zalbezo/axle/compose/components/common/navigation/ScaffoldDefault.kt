/*
 * Builds a Material scaffold whose top app bar and background take their colours and elevation
 * from a ScaffoldType, and can switch to the Default look once a supplied scroll state passes a
 * threshold. ScaffoldDefault works out the effective type and whether the bar is visible. It then
 * passes that type to the private provide functions, which map each ScaffoldType case to a theme
 * colour or an elevation. Content is wrapped in a Box padded by the scaffold's inner padding so it
 * sits below the bar.
 */
package ca.zalbezo.axle.compose.components.common.navigation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.text.emptyTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleAppBar
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

@Composable
fun ScaffoldDefault(
    modifier: Modifier = Modifier,
    resource: TextResource = emptyTextResource(),
    properties: NavigationProperties? = null,
    actions: @Composable RowScope.() -> Unit = {},
    type: ScaffoldType = ScaffoldType.Default,
    state: ScaffoldState = rememberScaffoldState(),
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    scrollState: ScrollState? = null,
    content: @Composable () -> Unit
) {

    // These local copies start from the caller's type with the bar shown, and they stay that way
    // when scrollState is null.
    var scaffoldType = type
    var visible = true

    // Once the content is scrolled past 60 px the app bar switches to the default look
    scrollState?.let { scroll ->
        val titleScrolled = remember { derivedStateOf { scroll.value > 60 } }
        // Example: at scroll.value 0 the caller's type is kept but visible becomes false, hiding
        // the bar; at 61 the type becomes Default and the bar shows. Because of derivedStateOf,
        // recomposition happens only when the boolean flips, not on every scrolled pixel.
        scaffoldType = if (isTitleScrolled(titleScrolled)) ScaffoldType.Default else type
        visible = isTitleScrolled(titleScrolled)
    }

    // When properties is null, navigationIcon is null, so AxleAppBar receives no icon lambda at
    // all.
    Scaffold(
        modifier = modifier,
        scaffoldState = state,
        topBar = {
            AxleAppBar(
                resource = resource,
                navigationIcon = properties?.let { { NavigationIcon(it) } },
                actions = actions,
                elevation = provideAppBarElevation(scaffoldType),
                backgroundColor = provideAppBarBackgroundColor(scaffoldType),
                contentColor = provideAppBarContentColor(scaffoldType),
                visible = visible
            )
        },
        snackbarHost = snackbarHost,
        backgroundColor = provideBackgroundColor(scaffoldType),
        content = {
            Box(
                modifier = Modifier.padding(it),
                contentAlignment = Alignment.TopStart,
                content = { content() }
            )
        }
    )
}

/**
 * Back draws a vector image and Close draws a drawable resource. Any other navigation type leaves
 * an empty IconButton that still calls onNavigationClick.
 */
@Composable
private fun NavigationIcon(properties: NavigationProperties) {

    IconButton(onClick = properties.onNavigationClick) {
        when (properties.navigationType) {
            NavigationType.Back -> Icon(
                imageVector = Icons.System.backArrow
            )
            NavigationType.Close -> Icon(
                drawableRes = Icons.System.close
            )
            else -> {}
        }
    }
}

/**
 * Renders one scaffold for each ScaffoldData the provider yields, titled with the type's name,
 * with a back icon and empty content.
 */
@Preview
@Composable
private fun Preview(
    @PreviewParameter(ScaffoldTypePreviewProvider::class)
    scaffoldData: ScaffoldData
) {
    AxleTheme {
        ScaffoldDefault(
            resource = "Scaffold ${scaffoldData.type.name}".asTextResource(),
            properties = NavigationProperties(NavigationType.Back, onNavigationClick = { }),
            type = scaffoldData.type,
            content = {}
        )
    }
}

/**
 * Reading value during composition subscribes the caller to the derived state.
 */
private fun isTitleScrolled(titleScrolled: State<Boolean>): Boolean = titleScrolled.value

/**
 * Default and Clean share layer_01, while Alternative uses layer_08, which the content colour
 * below pairs with text_on_color.
 */
@Composable
private fun provideAppBarBackgroundColor(type: ScaffoldType): Color = when (type) {
    ScaffoldType.Default -> AxleTheme.colors.layer_01
    ScaffoldType.Alternative -> AxleTheme.colors.layer_08
    ScaffoldType.Clean -> AxleTheme.colors.layer_01
}

@Composable
private fun provideAppBarContentColor(type: ScaffoldType): Color = when (type) {
    ScaffoldType.Default -> AxleTheme.colors.text_primary
    ScaffoldType.Alternative -> AxleTheme.colors.text_on_color
    ScaffoldType.Clean -> AxleTheme.colors.text_primary
}

/**
 * Only Default keeps the standard Material app bar elevation, so the other types draw a flat bar.
 */
@Composable
private fun provideAppBarElevation(type: ScaffoldType): Dp = when (type) {
    ScaffoldType.Default -> AppBarDefaults.TopAppBarElevation
    ScaffoldType.Alternative -> 0.dp
    ScaffoldType.Clean -> 0.dp
}

/**
 * Clean uses layer_01 to match its bar, while Default and Alternative place layer_03 behind the
 * content.
 */
@Composable
private fun provideBackgroundColor(type: ScaffoldType): Color = when (type) {
    ScaffoldType.Default -> AxleTheme.colors.layer_03
    ScaffoldType.Alternative -> AxleTheme.colors.layer_03
    ScaffoldType.Clean -> AxleTheme.colors.layer_01
}
