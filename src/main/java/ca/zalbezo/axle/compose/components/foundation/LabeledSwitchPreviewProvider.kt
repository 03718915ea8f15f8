/*
 * Supplies four labeled switch preview cases: a short label and a long label, each shown checked
 * and then unchecked. Every case uses the same full-width, wrap-height modifier with 5 dp side
 * padding, 10 dp vertical padding and a no-op callback. Only the label length and the checked
 * state differ between them.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp

internal class LabeledSwitchPreviewProvider : PreviewParameterProvider<LabeledSwitchPreviewData> {

    /**
     * Because this is a getter, each read builds a new sequence and new modifier chains instead of
     * returning one stored list.
     */
    override val values: Sequence<LabeledSwitchPreviewData>
        get() = sequenceOf(
            LabeledSwitchPreviewData(
                label = "Single Line label",
                checkedState = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 10.dp),
                onCheckedChange = {},
            ),
            LabeledSwitchPreviewData(
                label = "Multiple line label for narrow screens or longer labels",
                checkedState = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 10.dp),
                onCheckedChange = {},
            ),
            LabeledSwitchPreviewData(
                label = "Single Line label",
                checkedState = false,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 10.dp),
                onCheckedChange = {},
            ),
            LabeledSwitchPreviewData(
                label = "Multiple line label for narrow screens or longer labels",
                checkedState = false,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 10.dp),
                onCheckedChange = {},
            ),
        )
}
