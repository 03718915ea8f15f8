package ca.zalbezo.axle.compose.components.common.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

public abstract class StyledRange {
    public abstract val spanStyle: SpanStyle

    @Composable
    public abstract fun stringToStyle(): String

    /**
     * Styles only the first occurrence of the target text.
     */
    @Composable
    public fun annotatedStringRangeFor(text: String): AnnotatedString.Range<SpanStyle> {
        val stringToStyle = stringToStyle()
        // When the target is absent, indexOf returns -1 and an empty range at the start is used
        // so that no characters are styled.
        val startIndex = text.indexOf(stringToStyle)
        if (startIndex < 0) return AnnotatedString.Range(spanStyle, start = 0, end = 0)
        return AnnotatedString.Range(
            spanStyle,
            start = startIndex,
            end = startIndex + stringToStyle.length
        )
    }
}
