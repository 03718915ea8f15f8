/*
 * Renders header text by passing it to AxleText with padding added to the caller's modifier.
 * Style, color and both paddings come from AxleTheme unless overridden. The two previews show the
 * all-default call and one that overrides every styling parameter.
 */
package ca.zalbezo.axle.compose.components.common.text

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * Used to render text for headers.
 * By default, it will use the style [AxleTheme.typography.heading] and
 * the color [AxleTheme.colors.text_primary_0d7].
 * Those values can be customized using the style and color parameters, if needed.
 */
@Composable
public fun HeaderText(
    text: TextResource,
    modifier: Modifier = Modifier,
    style: TextStyle = AxleTheme.typography.heading,
    color: Color = AxleTheme.colors.text_primary_0d7,
    verticalPadding: Dp = AxleTheme.dimensions.space4,
    horizontalPadding: Dp = AxleTheme.dimensions.space4,
) {
    // Padding is chained after the caller's modifier, so anything the caller set, such as a
    // background, wraps the padded area; with the defaults each side gets space4.
    AxleText(
        text = text,
        modifier = modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
        color = color,
        style = style,
    )
}

@Preview
@Composable
private fun HeaderTextDefaultPreview() {
    AxleTheme {
        // Only text is given, so every other parameter takes its theme default.
        HeaderText(
            text = "Direct IDs used in this component preview directly".asTextResource(),
        )
    }
}

@Preview
@Composable
private fun HeaderTextModifiedPreview() {
    AxleTheme {
        // Overrides all four styling parameters; modifier stays the default.
        HeaderText(
            text = "Direct IDs used in this component preview directly".asTextResource(),
            verticalPadding = AxleTheme.dimensions.space6,
            horizontalPadding = AxleTheme.dimensions.space8,
            style = AxleTheme.typography.displaySmall,
            color = AxleTheme.colors.primary_bg_027_tc_033,
        )
    }
}
