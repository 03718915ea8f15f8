/*
 * Draws a horizontal rule broken by a label: a left line, the text and a right line in one row.
 * DividerWithText lays out the row and sends colors, spacing and a thickness passed through
 * hairlineOrThickness to the private DividerLine, which centers a filled strip vertically in the
 * row's height.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.axle_Silverado

/**
 * @param dividerColor Divider line color, The target color is [AxleTheme.colors.iconDisabled]
 * @param textColor AxleText color, The target color is [axle_Silverado]
 * @param thickness Divider line thickness, The target thickness is 1.dp
 *
 */
@Composable
fun DividerWithText(
    text: TextResource,
    modifier: Modifier = Modifier,
    spacingSmall: Dp = AxleTheme.dimensions.space8,
    spacingLarge: Dp = AxleTheme.dimensions.space24,
    dividerColor: Color = AxleTheme.colors.iconDisabled,
    textColor: Color = axle_Silverado,
    textStyle: TextStyle = AxleTheme.typography.caption,
    thickness: Dp = 1.dp
) {
    // Both lines use this one converted value, so they draw at the same thickness.
    val lineThickness = thickness.hairlineOrThickness()

    // IntrinsicSize.Min makes the row only as tall as its tallest child needs, usually the text,
    // so fillMaxHeight inside each DividerLine has a bounded height to fill and the lines can
    // center against the label.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f on both lines splits the width the text leaves equally, keeping the label
        // centered: a 360dp row with 80dp of text gives each line a 140dp slot, and the padding
        // inside that slot takes spacingLarge on the outer edge and spacingSmall beside the text.
        DividerLine(
            modifier = Modifier
                .weight(1f)
                .padding(start = spacingLarge, end = spacingSmall),
            color = dividerColor,
            thickness = lineThickness
        )

        // The text has no weight, so the Row measures it at its natural width first and the two
        // weighted lines share what remains.
        AxleText(
            text = text,
            color = textColor,
            style = textStyle
        )

        // The padding mirrors the left line, with the small gap beside the text and the large gap
        // at the outer edge.
        DividerLine(
            modifier = Modifier
                .weight(1f)
                .padding(start = spacingSmall, end = spacingLarge),
            color = dividerColor,
            thickness = lineThickness
        )
    }
}

/**
 * Fills the height the parent row gives it and centers a full-width strip of the given color in
 * that height.
 */
@Composable
private fun DividerLine(
    modifier: Modifier,
    color: Color = AxleTheme.colors.iconDisabled,
    thickness: Dp = 1.dp
) {
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box has no content, so its size comes only from the height and fillMaxWidth
        // modifiers, and background paints that whole area.
        Box(
            modifier = Modifier
                .height(thickness.hairlineOrThickness())
                .background(color)
                .fillMaxWidth()
        )
    }
}

@Preview
@Composable
private fun DividerWithTextPreview() {
    AxleTheme {
    }
}
