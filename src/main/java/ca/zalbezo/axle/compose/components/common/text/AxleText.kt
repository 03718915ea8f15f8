/*
 * Turns a TextResource into the AnnotatedString that Material3 Text takes and draws it with Axle
 * theme defaults, forwarding every styling parameter unchanged.
 */
package ca.zalbezo.axle.compose.components.common.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * Axle text: shows a [TextResource] (plain or annotated) in the body style and primary text
 * colour, and tags the node with its string resource id.
 */
@Composable
fun AxleText(
    text: TextResource,
    modifier: Modifier = Modifier,
    color: Color = AxleTheme.colors.text_primary,
    style: TextStyle = AxleTheme.typography.body,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    // An AnnotatedString result keeps its spans. Any other CharSequence is copied through toString
    // as plain text, e.g. "Hi" becomes AnnotatedString("Hi") with no spans.
    val chars = text.asCharSequence()
    // Set values of fontSize, fontWeight, textAlign and lineHeight override style. Unspecified or
    // null values leave the style's own values in place, because Material3 Text merges them.
    Text(
        text = chars as? AnnotatedString ?: AnnotatedString(chars.toString()),
        modifier = modifier.textResourceSemantics(text),
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
    )
}
