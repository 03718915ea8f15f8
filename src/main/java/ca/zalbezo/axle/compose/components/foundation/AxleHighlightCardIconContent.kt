package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ca.zalbezo.axle.compose.core.icons.Icon

/**
 * Adapts a ConstraintLayoutScope extension into a plain call taking the scope; constraints arrive
 * only through the modifier.
 */
internal class AxleHighlightCardIconContent(private val data: HighlightCardPreviewData) {
    @Composable
    fun IconContent(scope: ConstraintLayoutScope, modifier: Modifier) {
        scope.iconContent(modifier)
    }

    @Composable
    private fun ConstraintLayoutScope.iconContent(modifier: Modifier) {
        // Draws endIconResId from the preview data, so this content always shows that one
        // resource.
        Icon(
            drawableRes = data.endIconResId,
            modifier = modifier,
        )
    }
}
