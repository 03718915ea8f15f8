/*
 * Renders the start decorative icon from HighlightCardPreviewData inside a ConstraintLayout: the
 * public DecorativeIconContent takes the scope as a parameter and forwards to a private scope
 * extension, which passes the caller's modifier straight to DecorativeIcon.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ca.zalbezo.axle.compose.core.icons.DecorativeIcon

internal class AxleHighlightCardDecorativeIconContent(private val data: HighlightCardPreviewData) {
    @Composable
    fun DecorativeIconContent(scope: ConstraintLayoutScope, modifier: Modifier) {
        scope.decorativeIconContent(modifier)
    }

    @Composable
    private fun ConstraintLayoutScope.decorativeIconContent(modifier: Modifier) {
        // Shows startDecorativeIcon from the preview data; the icon is never null-checked here.
        DecorativeIcon(iconData = data.startDecorativeIcon, modifier = modifier)
    }
}
