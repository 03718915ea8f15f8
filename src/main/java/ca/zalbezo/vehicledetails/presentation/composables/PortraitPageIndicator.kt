/*
 * Draws one circular page-indicator dot inside a lazy list item in the given color. Its diameter
 * comes from an animated Dp state, and the dot is inset by padding.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import ca.zalbezo.axle.compose.core.AxleTheme

internal class PortraitPageIndicator(
    private val color: Color,
) {

    @Composable
    fun LazyItemScope.DrawIndicator() {
        // The target is always space8, so this state holds space8 and the dot keeps a fixed size.
        val indicatorSize =
            animateDpAsState(
                targetValue = AxleTheme.dimensions.space8,
                label = "",
            )

        // Padding comes before background, so the circle is inset: the footprint is the dot size
        // plus space4 on each side, and the colored circle only fills the inner sized area.
        Box(
            modifier =
                Modifier
                    .padding(AxleTheme.dimensions.space4)
                    .background(color, CircleShape)
                    .size(getIndicatorSize(indicatorSize)),
        )
    }

    /**
     * Reading value here, during composition, makes the dot recompose whenever the animated size
     * changes.
     */
    private fun getIndicatorSize(indicatorSize: State<Dp>) = indicatorSize.value
}
