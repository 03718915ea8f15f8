/*
 * Renders secondary-header text by passing AxleText a caption style, secondary text colour and
 * space4 padding on both axes, each of which a caller can override. Two previews show the default
 * call and a call with a background and custom padding.
 */
package ca.zalbezo.axle.compose.components.common.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.core.AxleTheme

@Composable
fun SubHeaderText(
    text: TextResource,
    modifier: Modifier = Modifier,
    style: TextStyle = AxleTheme.typography.caption,
    color: Color = AxleTheme.colors.text_secondary,
    verticalPadding: Dp = AxleTheme.dimensions.space4,
    horizontalPadding: Dp = AxleTheme.dimensions.space4
) {
    // Padding is chained after the caller's modifier, so a background in that modifier also fills
    // the padded area around the text.
    AxleText(
        text = text,
        modifier = modifier
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding
            ),
        color = color,
        style = style
    )
}

@Preview
@Composable
private fun SubHeaderTextDefaultPreview() {
    AxleTheme {
        SubHeaderText(
            text = "This is a SubHeader".asTextResource(),
        )
    }
}

@Preview
@Composable
private fun SubHeaderTextModifiedPreview() {
    AxleTheme {
        // Vertical padding becomes 10.dp and horizontal padding 30.dp in place of space4, and the
        // background shows how far that padding reaches.
        SubHeaderText(
            text = "SubHeader example".asTextResource(),
            modifier = Modifier.background(color = AxleTheme.colors.background_03),
            verticalPadding = 10.dp,
            horizontalPadding = 30.dp
        )
    }
}
