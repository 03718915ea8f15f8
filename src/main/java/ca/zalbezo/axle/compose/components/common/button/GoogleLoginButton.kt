/*
 * Renders an outlined social-login button on top of AxleButton, and its border color follows the
 * press state. A remembered interaction source is shared with AxleButton. The presses it records
 * recompose this function, which then takes the border color from either the pressed or the normal
 * color set. A private preview feeds each ButtonPreviewData case through ButtonPreviewWrapper.
 */
package ca.zalbezo.axle.compose.components.common.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.foundation.AxleButton
import ca.zalbezo.axle.compose.components.foundation.ButtonPreviewData
import ca.zalbezo.axle.compose.components.foundation.ButtonPreviewWrapper
import ca.zalbezo.axle.compose.components.foundation.ButtonSize
import ca.zalbezo.axle.compose.components.foundation.internal.outlinedButtonSize
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.axle_Mustang
import ca.zalbezo.axle.compose.core.axle_Silverado

@Composable
public fun GoogleLoginButton(
    text: TextResource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large,
) {
    // Remembered so the same source survives recomposition. AxleButton reports presses into it,
    // and collectIsPressedAsState turns them into the isPressed value read below, so creating a
    // fresh source on each pass would reset press tracking.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    /**
     * Custom color changing for outline on state
     */
    val enabledColors = ButtonDefaults.buttonColors(
        backgroundColor = AxleTheme.colors.button_secondary,
        contentColor = axle_Silverado,
        disabledBackgroundColor = AxleTheme.colors.button_secondary_disabled,
        disabledContentColor = AxleTheme.colors.text_disabled_00,
    )

    val pressedColors = ButtonDefaults.buttonColors(
        backgroundColor = axle_Mustang,
        contentColor = AxleTheme.colors.text_on_color,
    )

    // The border color is read from two different slots. While pressed, it uses the pressed
    // background, which is axle_Mustang when enabled. Otherwise it uses the normal content color:
    // axle_Silverado when enabled, or text_disabled_00 when disabled. Both calls return a State,
    // hence .value below.
    val contentColor =
        if (isPressed) pressedColors.backgroundColor(enabled) else enabledColors.contentColor(
            enabled,
        )

    // Rebuilt on every recomposition, so the stroke changes color as soon as isPressed flips, with
    // the width fixed at outlinedButtonSize.
    val border = BorderStroke(
        width = outlinedButtonSize,
        color = contentColor.value,
    )

    // Both color sets are passed on, so AxleButton chooses the fill and text colors itself. Only
    // the border is decided here, and icon is given as an empty composable.
    AxleButton(
        text = text,
        onClick = onClick,
        icon = {},
        modifier = modifier,
        enabled = enabled,
        source = interactionSource,
        size = size,
        stroke = border,
        colors = enabledColors,
        pressedColors = pressedColors,
    )
}

@Preview(
    name = "Google Login",
    group = "Social Login Buttons",
    showBackground = true,
)
@Composable
private fun GoogleLoginButtonPreview(
    @PreviewParameter(GoogleSignUpPreviewProvider::class)
    buttonPreviewData: ButtonPreviewData,
) {
    // The wrapper supplies the text and modifier for each preview case, while enabled and size
    // come straight from the preview data.
    ButtonPreviewWrapper(buttonPreviewData) { text, modifier ->
        GoogleLoginButton(
            text = text,
            onClick = {},
            modifier = modifier,
            enabled = buttonPreviewData.enabled,
            size = buttonPreviewData.buttonSize,
        )
    }
}
