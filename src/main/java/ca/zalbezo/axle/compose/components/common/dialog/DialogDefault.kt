/*
 * Places the caller's content on a rounded, colored surface inside a padded box, and passes that
 * as the body of DialogBase. The dismiss callback and both dismiss flags go to DialogBase
 * unchanged. The preview renders a single line of text inside AxleTheme.
 */
package ca.zalbezo.axle.compose.components.common.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.tooling.DialogPreview

/**
 * The default background color and corner radius are read from AxleTheme when the function is
 * called.
 */
@Composable
fun DialogDefault(
    modifier: Modifier = Modifier,
    /**
     * If the dialog does not have a callback to dismiss the view, then argument can be null.
     */
    onDismissRequest: (() -> Unit)? = {},
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    backgroundColor: Color = AxleTheme.colors.layer_03,
    cornerRadius: Dp = AxleTheme.dimensions.space8,
    content: @Composable () -> Unit
) {
    // The caller's modifier is applied to the outer Box, so any size it sets includes the space16
    // padding around the surface.
    DialogBase(
        onDismissRequest = onDismissRequest,
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
        content = {
            Box(
                modifier = modifier.padding(AxleTheme.dimensions.space16),
                contentAlignment = Alignment.TopStart,
            ) {
                // The caller's content is passed straight to the surface, which uses the given
                // corner radius and color.
                AxleSurface(
                    shape = RoundedCornerShape(cornerRadius),
                    color = backgroundColor,
                    content = content
                )
            }
        }
    )
}

@DialogPreview
@Composable
private fun Preview() {
    // The preview is wrapped in AxleTheme because the defaults above read theme values.
    AxleTheme {
        DialogDefault {
            Text("well hello there")
        }
    }
}
