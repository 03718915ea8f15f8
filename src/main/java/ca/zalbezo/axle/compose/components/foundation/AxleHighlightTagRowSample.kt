/*
 * Lays out three highlight tags in a Row, centred vertically and padded 8.dp at the sides, with
 * highlightTagSpacing between neighbours. The tags are a clickable String tag, an award tag with a
 * leading icon, and another clickable String tag.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.text.asTextResource

/**
 * Three tags in one row: removable, award with leading icon, removable.
 */
internal object AxleHighlightTagRowSample {
    /**
     * Arrangement.Start packs the tags to the left. A Row does not wrap, so tags that overflow
     * stay on one line.
     */
    val instance: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 8.dp)
        ) {
            // Plain String text with onRemoveClick, unlike the middle tag, which takes a text
            // resource and a leading icon.
            AxleHighlightTag(
                text = "Buy online",
                onClick = {

                }
            )
            // highlightTagSpacing is not a dp literal, so changing it shifts both gaps at once.
            Spacer(modifier = Modifier.size(highlightTagSpacing))
            // Uses AxleHighlightTagRowAwardIcon's icon, which matches the one in
            // AxleHighlightTagAwardIcon.
            AxleHighlightTag(
                text = "Award winner".asTextResource(),
                leadingIcon = AxleHighlightTagRowAwardIcon.instance
            )
            // Modifier.size sets both width and height; in this Row, only the width opens the gap
            // between the award tag and the last tag.
            Spacer(modifier = Modifier.size(highlightTagSpacing))
            // This repeats the first tag with its own empty onClick, so both ends of the row are
            // clickable String tags.
            AxleHighlightTag(
                text = "Buy online",
                onClick = {

                }
            )
        }
    }
}
