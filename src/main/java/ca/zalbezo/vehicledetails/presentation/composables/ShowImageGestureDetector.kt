/*
 * Turns pointer input on a shown image into pinch-zoom and pan state by running a
 * ShowImageTransformGesture for each gesture. The state holders are passed straight through, so
 * the transform writes the same scale and offset objects that the caller reads.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

private class ShowImageGestureDetector(
    private val defaultValue: Float,
    private val onAtBounds: (Boolean) -> Unit,
    private val baseSize: Float,
    private val scale: State<Float>,
    private var imageScale: MutableFloatState,
    private var resetScale: MutableFloatState,
    private var anchorScale: MutableFloatState
) {
    /**
     * One transform is built per call and reused for every gesture that awaitEachGesture delivers
     * until the pointer-input coroutine ends.
     */
    suspend operator fun invoke(scope: PointerInputScope): Unit = scope.run {
        val transform = ShowImageTransformGesture(
            defaultValue = defaultValue,
            onAtBounds = onAtBounds,
            baseSize = baseSize,
            scale = scale,
            imageScale = imageScale,
            resetScale = resetScale,
            anchorScale = anchorScale
        )
        awaitEachGesture {
            with(transform) { invoke() }
        }
    }
}
