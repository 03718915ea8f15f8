/*
 * Applies the shared zoom and offset to a graphics layer: scale drives both axes equally,
 * resetScale becomes the horizontal shift and anchorScale the vertical one.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private class ShowImageGraphicsLayer(
    private val scale: State<Float>,
    private var resetScale: MutableFloatState,
    private var anchorScale: MutableFloatState
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) = graphicsLayer.run {
        scaleX = scale.value
        scaleY = scale.value
        translationX = resetScale.floatValue
        translationY = anchorScale.floatValue
    }
}
