/*
 * Draws a border over an element whose color and width grow with its composition count since the
 * last three-second quiet period. A plain array counter is bumped on each composition. The draw
 * phase compares it with a state snapshot that a restartable effect updates after three seconds
 * with no composition.
 */
package ca.zalbezo.axle.compose.core.modifier

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.min

/**
 * This modifier highlights recompositions of an element on the screen:
 * * **Blue border**: 1 compositions
 * * **Green border**: 2 compositions in three seconds
 * * **Yellow border**: more compositions in three seconds
 * * **Red border**: 100+ compositions in three seconds
 */
@Stable
fun Modifier.recomposeHighlighter(): Modifier = this then highlighterModifier

@Stable
private val highlighterModifier =
    Modifier.composed(
        inspectorInfo = debugInspectorInfo {
            name = "recomposeHighlighter"
        }
    ) {
        // The array keeps the count outside snapshot state, so incrementing it during composition
        // does not itself schedule another recomposition.
        val totalCompositions = remember { arrayOf(0L) }
        val totalCompositionsAtLastTimeout = remember { mutableLongStateOf(0L) }
        totalCompositions[0]++
        LaunchedEffect(totalCompositions[0]) {
            // The effect restarts on every composition because it is keyed on the count, so this
            // delay only finishes after three quiet seconds.
            delay(3000)
            // The draw phase reads this state, so the write triggers a redraw where the difference
            // is zero and the border disappears.
            totalCompositionsAtLastTimeout.longValue = totalCompositions[0]
        }

        drawWithCache {
            onDrawWithContent {
                drawContent()
                // The first composition gives 1 - 0 = 1, which draws a blue 1px border.
                val totalCount = totalCompositions[0] - totalCompositionsAtLastTimeout.longValue
                if (this.size.minDimension <= 0f || totalCount <= 0) {
                    return@onDrawWithContent
                }
                // From 3 up, 51 compositions give a color halfway from yellow to red and a 51dp
                // stroke. The color is fully red at 101.
                val (color, strokeWidthPx) = when (totalCount) {
                    1L -> Color.Blue to 1.0f
                    2L -> Color.Green to 2.dp.toPx()
                    else -> lerp(
                        Color.Yellow.copy(alpha = 0.8f),
                        Color.Red.copy(alpha = 0.5f),
                        min(1f, (totalCount - 1) / 100f)
                    ) to (totalCount.toInt().dp).toPx()
                }
                // The stroke is centered on the rect edge, so insetting by half its width keeps it
                // inside the bounds.
                val halfStroke = strokeWidthPx / 2
                val topLeft = Offset(halfStroke, halfStroke)
                val size = Size(
                    this.size.width - strokeWidthPx, this.size.height - strokeWidthPx
                )
                // A 25px stroke on a 40px box exceeds half the side, so the whole area is filled.
                val fill = strokeWidthPx * 2 > this.size.minDimension
                val style = if (fill) Fill else Stroke(strokeWidthPx)
                drawRect(
                    brush = SolidColor(color),
                    topLeft = if (fill) Offset.Zero else topLeft,
                    size = if (fill) this.size else size,
                    style = style
                )
            }
        }
    }
