/*
 * Shows one of two footers for search, chosen by the caller's isSearchExtension flag: a single
 * interactive text link, or a row of two sections split by a white vertical divider. The link and
 * the first section both call onSearchClick, and the second section calls onICOClick. Each section
 * stacks a bold title over a small button made from a text, an icon and that section's callback.
 * The two previews render both branches inside AxleTheme, which supplies the dimensions, colors
 * and typography these composables read.
 */
package ca.zalbezo.search_extension

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.VerticalDivider
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.ButtonSize
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.tooling.LocalePreview

/**
 * Previews the two-section branch, with no-op callbacks so taps do nothing.
 */
@LocalePreview
@Composable
fun ExtensionUIPreview() {
    AxleTheme {
        SearchExtension(
                isSearchExtension = true,
                onSearchClick = { },
                onICOClick = { }
        )
    }
}

/**
 * Previews the single-link branch of the same composable.
 */
@LocalePreview
@Composable
fun NonExtensionUIPreview() {
    AxleTheme {
        SearchExtension(
                isSearchExtension = false,
                onSearchClick = { },
                onICOClick = { }
        )
    }
}

/**
 * Holds no state: the caller owns the flag and both callbacks. The modifier goes only on the outer
 * column, and fillMaxWidth is chained after whatever the caller passes.
 */
@Composable
fun SearchExtension(
        isSearchExtension: Boolean,
        onSearchClick: () -> Unit,
        onICOClick: () -> Unit,
        modifier: Modifier = Modifier
) {
    Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top gap is added in both branches, so the spacing above stays the same whichever
        // footer is shown.
        Spacer(modifier = Modifier.height(AxleTheme.dimensions.space24))
        // When the flag is false, onICOClick is accepted but never invoked.
        if (isSearchExtension) {
            ExtensionUI(onSearchClick, onICOClick)
        } else {
            // The clickable is attached to the text's own modifier, so only the text's bounds
            // respond to taps, not the full column width.
            AxleText(
                    text = R.string.more_search_filters.asTextResource(),
                    modifier = Modifier.clickable(onClick = onSearchClick),
                    color = AxleTheme.colors.text_interactive_00,
                    style = AxleTheme.typography.body
            )
        }
    }
}

@Composable
private fun ExtensionUI(onSearchClick: () -> Unit, onICOClick: () -> Unit) {
    // SpaceBetween pushes the two sections to the row's edges with the divider between them, and
    // Top alignment lines up their tops if their heights differ.
    Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
    ) {
        SearchExtensionSection(
                title = R.string.need_more_filters.asTextResource(),
                icon = Icons.System.magnify,
                buttonText = R.string.advanced_search_extension.asTextResource(),
                onClick = onSearchClick
        )
        // The divider has a fixed space64 height, and its space16 horizontal padding applies on
        // both sides.
        VerticalDivider(
                modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space16),
                height = AxleTheme.dimensions.space64,
                color = Color.White,
                thickness = 1.dp
        )
        SearchExtensionSection(
                title = R.string.selling_your_car.asTextResource(),
                icon = Icons.System.lightningBolt,
                buttonText = R.string.get_your_offer_now.asTextResource(),
                onClick = onICOClick
        )
    }
}

/**
 * Lays out one half of the panel. ExtensionUI never passes a modifier, so the default is always
 * used.
 */
@Composable
private fun SearchExtensionSection(
        title: TextResource,
        @DrawableRes icon: Int,
        buttonText: TextResource,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
) {
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Copies body typography and changes only the font weight to bold.
        AxleText(
                text = title,
                color = Color.White,
                style = AxleTheme.typography.body.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(modifier = Modifier.height(AxleTheme.dimensions.space4))
        // The drawable resource id is forwarded unchanged, and every section's button is fixed at
        // ButtonSize.Small.
        SearchExtensionButton(
                text = buttonText,
                onClick = onClick,
                size = ButtonSize.Small,
                icon = icon
        )
    }
}
