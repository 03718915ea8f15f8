/*
 * Follows one pinch-and-drag gesture on an image, updating a zoom factor and a two-axis offset
 * held in shared state. It reports through onAtBounds whether the image sits at its horizontal
 * edge. Events are read until every pointer lifts.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.math.abs
import kotlin.math.withSign

internal class ShowImageTransformGesture(
    private val defaultValue: Float,
    private val onAtBounds: (Boolean) -> Unit,
    private val baseSize: Float,
    private val scale: State<Float>,
    private var imageScale: MutableFloatState,
    private var resetScale: MutableFloatState,
    private var anchorScale: MutableFloatState
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        awaitFirstDown()
        do {
            val event = awaitPointerEvent()
            val zoom = event.calculateZoom()
            imageScale.floatValue *= zoom
            val pan = event.calculatePan()
            // At or below unit zoom there is nothing to pan, so all three values reset to
            // defaultValue and the image counts as at its bounds.
            if (imageScale.floatValue <= 1f) {
                resetScale.floatValue = defaultValue
                anchorScale.floatValue = defaultValue
                imageScale.floatValue = defaultValue
                onAtBounds(true)
            } else {
                resetScale.floatValue += pan.x
                anchorScale.floatValue += pan.y
                if (zoom > 1f) {
                    onAtBounds(false)
                }
                // This is the scaled width's overflow minus the offset on both sides. For example,
                // baseSize 100, scale 2 and offset 60 give 200 - 100 - 120 = -20, which lies past
                // the edge.
                val difference = baseSize * scale.value - baseSize - 2 * abs(resetScale.floatValue)
                onAtBounds(difference <= 0f)
                if (difference < 0) {
                    // Clamp the horizontal offset to the scaled image's edge
                    resetScale.floatValue = ((baseSize * (scale.value) - baseSize) / 2f)
                        .withSign(resetScale.floatValue)
                    // Against the edge, a move with a horizontal part undoes this event's vertical
                    // pan, so the vertical offset stays put.
                    if (pan.x != 0f) {
                        anchorScale.floatValue -= pan.y
                    }
                }
            }
        } while (event.changes.any { it.pressed })
    }
}
