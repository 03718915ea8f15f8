/*
 * Lays out one row inside a ConstraintLayoutScope supplied by the caller. The row holds the
 * caller's top slot, an 8 dp spacer, a title and subtitle column, another spacer and the bottom
 * slot, all joined in a horizontal chain. Content() records the scope's helper hash, resets the
 * scope and then declares every reference and constraint again. It then compares the hash and
 * calls onHelpersChanged if it differs. Content() must run inside the ConstraintLayout that owns
 * the passed scope, because reset() discards that scope's earlier constraints.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme

class AxleHighlightCardContent(
    private val scope: ConstraintLayoutScope,
    private val seed: Int,
    private val onHelpersChanged: () -> Unit,
    private val topContent: @Composable (ConstraintLayoutScope.(Modifier) -> Unit),
    private val bottomContent: @Composable (ConstraintLayoutScope.(Modifier) -> Unit),
    private val title: String,
    private val subtitle: String?,
) {
    @Composable
    fun Content() {
        scope.apply {
            // The hash is read before reset() so that the previous pass's value can be compared
            // with the value left after the constraints below are declared.
            val helpersHashCode = helpersHashCode
            // Clears the earlier pass's state so createRefs() and the chain below start afresh on
            // each recomposition.
            reset()

            val marginElement = Modifier.size(8.dp)

            val (topRef, topMarginRef, musicRef, bottomMarginRef, bottomRef) = createRefs()

            // SpreadInside pins the first and last refs to the chain ends and puts the leftover
            // space between the inner elements, which the middle column then fills.
            createHorizontalChain(
                topRef,
                topMarginRef,
                musicRef,
                bottomMarginRef,
                bottomRef,
                chainStyle = ChainStyle.SpreadInside,
            )

            topContent(
                Modifier.constrainAs(topRef) {
                    // Each element links both top and bottom to the parent, which centres it
                    // vertically in the row.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            )

            Spacer(
                modifier = marginElement.constrainAs(topMarginRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(topRef.end)
                    end.linkTo(musicRef.start)
                    top.linkTo(parent.top)
                },
            )

            Column(
                modifier = Modifier.constrainAs(musicRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(topMarginRef.end)
                    end.linkTo(bottomMarginRef.start)
                    top.linkTo(parent.top)
                    // The column's width is the gap between the two spacers, so it cannot push the
                    // bottom slot past the parent's end.
                    width = Dimension.fillToConstraints
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                AxleText(
                    text = title.asTextResource(),
                    style = AxleTheme.typography.body.copy(fontWeight = FontWeight.Bold),
                )

                // When the subtitle is null, only the bold title is shown.
                subtitle?.also {
                    AxleText(
                        text = it.asTextResource(),
                        style = AxleTheme.typography.caption,
                    )
                }
            }

            Spacer(
                modifier = marginElement.constrainAs(bottomMarginRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(musicRef.end)
                    end.linkTo(bottomRef.start)
                    top.linkTo(parent.top)
                },
            )

            bottomContent(
                Modifier.constrainAs(bottomRef) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            )

            // Helpers changed during this pass, so the layout has to be remeasured
            if (helpersHashCode != this.helpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
