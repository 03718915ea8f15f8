package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * A Material surface in Axle colours; clickable when [onClick] is given.
 */
@Composable
fun AxleSurface(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    shape: Shape = RectangleShape,
    color: Color = AxleTheme.colors.background_01,
    contentColor: Color = AxleTheme.colors.text_primary,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    if (onClick != null) {
        Surface(onClick, modifier, shape = shape, color = color, contentColor = contentColor,
            shadowElevation = elevation, border = border, content = content)
    } else {
        Surface(modifier, shape, color, contentColor, shadowElevation = elevation, border = border, content = content)
    }
}
