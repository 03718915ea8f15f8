package ca.zalbezo.axle.compose.core.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints

/**
 * This function calculates the number of lines in the text based on the constraints of the given text style and
 * returns that.
 *
 * @param text String value of the text that is to be rendered on the UI.
 * @param style Text style of the text that is to be measured.
 * @param maxWidth Optional value, in pixels, that is used as the maximum width of the constraints for the measurement.
 * Note: the returned result is the actual number of lines that are found.
 *
 */
@Composable
fun getNumberOfLinesOfStringInTextView(
    text: String,
    style: TextStyle,
    maxWidth: Int = Int.MAX_VALUE
): Int {
    // Paragraph lays out the text as soon as it is built, so lineCount is available right away;
    // the density and font resolver must come from the current composition for the measurement to
    // match on-screen text.
    val textLayoutResult = Paragraph(
        text = text,
        style = style,
        constraints = Constraints(
            maxWidth = maxWidth
        ),
        density = LocalDensity.current,
        fontFamilyResolver = LocalFontFamilyResolver.current,
    )
    // This is the number of lines actually produced by the layout.
    return textLayoutResult.lineCount
}
