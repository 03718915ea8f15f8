/*
 * Renders text in which chosen substrings are colored and respond to taps. The full string goes
 * into one annotated string. Each ClickableTextString segment is found by its text, gets its own
 * spans shifted into place plus its color, and is marked with a string annotation under its tag.
 * On a tap, ClickableText reports a character offset, and the annotations at that offset decide
 * which segment callbacks run.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.text.StringResource
import ca.zalbezo.axle.compose.core.AxleTheme

import kotlinx.collections.immutable.ImmutableList

@Composable
fun ClickableTextSegments(
    value: StringResource,
    spannableString: ImmutableList<ClickableTextString>,
    modifier: Modifier = Modifier,
    style: TextStyle = AxleTheme.typography.caption,
) {

    val string = value.asString()

    val annotatedClickableText =
        buildAnnotatedString {
            append(string)

            spannableString.forEach { clickable ->

                clickable.clickableText.asCharSequence().let {
                    // indexOf is case-sensitive and returns only the first match, so a segment
                    // whose text occurs twice is styled and clickable only at its first
                    // occurrence.
                    val startIndex = string.indexOf(it.toString())

                    // Skip segments that do not appear in the full text
                    if (startIndex == -1) {
                        return@let
                    }

                    val endIndex = startIndex + it.length

                    if (it is AnnotatedString) {
                        // Span offsets are relative to the segment, so they are shifted by
                        // startIndex; for example, a span 0..5 in a segment found at index 10
                        // becomes 10..15.
                        it.spanStyles.forEach { span ->
                            addStyle(
                                span.item,
                                start = span.start + startIndex,
                                end = span.end + startIndex
                            )
                        }
                    }

                    addStyle(
                        SpanStyle(color = clickable.clickableTextColor),
                        startIndex,
                        endIndex
                    )

                    // The annotation stores the segment text, but the click handler only checks
                    // that an annotation exists and never reads this value.
                    addStringAnnotation(
                        tag = clickable.tag,
                        annotation = it.toString(),
                        start = startIndex,
                        end = endIndex,
                    )

                }
            }
        }

    ClickableText(
        text = annotatedClickableText,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            spannableString.forEach { clickable ->
                val annotation = annotatedClickableText.getStringAnnotations(
                    tag = clickable.tag,
                    start = offset,
                    end = offset,
                ).firstOrNull()

                // Nothing runs when the tap lands outside every annotated range.
                annotation?.let { clickable.onClick() }
            }
        }
    )
}

// The four previews show their siblings, which build the same segments from this app's resources.
@Preview
@Composable
fun ClickableTextStringIdPreview() {
    AxleTheme { ClickableTextStringIdSample() }
}

@Preview
@Composable
fun ClickableTextRawStringPreviewFrench() {
    AxleTheme { ClickableTextRawStringFrenchSample() }
}

@Preview
@Composable
fun ClickableTextAnnotatedStringIdPreview() {
    AxleTheme { ClickableTextAnnotatedStringIdSample() }
}

@Preview
@Composable
fun ClickableTextAnnotatedRawStringPreview() {
    AxleTheme { ClickableTextAnnotatedRawStringSample() }
}
