/*
 * Shows caller content inside a dialog on a themed surface whose top two corners are rounded and
 * bottom corners square. DialogBase owns back-press and outside-click dismissal, while
 * ModalAnimationHelper wraps the visible sheet; both receive the same onDismiss callback.
 */
package ca.zalbezo.axle.compose.components.common.modal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.dialog.DialogBase
import ca.zalbezo.axle.compose.components.common.modal.components.ModalAnimationHelper
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.tooling.DialogPreview

@Composable
public fun ModalDefault(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    color: Color = AxleTheme.colors.layer_03,
    topPadding: Dp = AxleTheme.dimensions.space16,
    cornerRadius: Dp = AxleTheme.dimensions.space8,
    content: @Composable () -> Unit,
) {
    DialogBase(
        onDismissRequest = onDismiss,
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
    ) {
        // The caller's modifier lands on this full-size box, so it sizes the whole dialog area
        // rather than the surface itself.
        Box(modifier.fillMaxSize()) {
            // Passing onDismiss here too means the animation wrapper can also request dismissal,
            // not only DialogBase.
            ModalAnimationHelper(
                onDismissRequest = onDismiss,
            ) {
                // topPadding leaves a gap between the dialog's top edge and the surface.
                Box(
                    modifier = Modifier.padding(top = topPadding),
                ) {
                    // Only topStart and topEnd use cornerRadius; bottomStart and bottomEnd are
                    // fixed at 0.dp.
                    AxleSurface(
                        modifier = Modifier.clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius, bottomStart = 0.dp, bottomEnd = 0.dp)),
                        color = color,
                    ) {
                        content()
                    }
                }
            }
        }
    }
}

@DialogPreview
@Composable
private fun Preview() {
    AxleTheme {
        // Renders with empty content, so only the themed surface shows.
        ModalDefault(content = {})
    }
}
