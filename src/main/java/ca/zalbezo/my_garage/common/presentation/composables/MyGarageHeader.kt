/*
 * Lays out a section header row: a themed title on the start side and an optional slot on the end
 * side, both placed through ConstraintLayout references rather than a Row. The end slot is tied to
 * the title's top and baseline, so a text child in it lines up with the title's text whatever the
 * title's padding.
 */
package ca.zalbezo.my_garage.common.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import ca.zalbezo.axle.compose.components.common.text.HeaderText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * The title is pinned top-start; content, if any, is pinned to the end edge.
 */
@Composable
fun MyGarageHeader(
    title: TextResource,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
) {
    // The caller's modifier applies to the title, not this layout; the layout always fills the
    // width.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // Both references are created together because the content Box is constrained against
        // titleRef; if the title lost its reference, the end slot would have nothing to align to.
        val (titleRef, contentRef) = createRefs()

        // The padding is applied here and the component's own padding is zeroed, so the caller's
        // modifier wraps a title that already carries the 16dp top and 8dp bottom space.
        HeaderText(
            text = title,
            modifier = Modifier
                .padding(
                    top = AxleTheme.dimensions.space16,
                    bottom = AxleTheme.dimensions.space8,
                )
                .then(modifier)
                .constrainAs(titleRef) {
                    // With only start and top links, the title sizes to its own text and nothing
                    // bounds it against the end content.
                    start.linkTo(anchor = parent.start)
                    top.linkTo(anchor = parent.top)
                },
            verticalPadding = 0.dp,
        )

        // The optional content sits at the end, aligned with the title's top and baseline.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.constrainAs(contentRef) {
                end.linkTo(parent.end)
                top.linkTo(anchor = titleRef.top)
                baseline.linkTo(anchor = titleRef.baseline)
            },
        ) {
            // With null content the Box still exists, empty, so the constraints on contentRef
            // always resolve.
            content?.invoke()
        }
    }
}

@Composable
@Preview
private fun previewMyGarageHeader() {
    AxleTheme {
    }
}
