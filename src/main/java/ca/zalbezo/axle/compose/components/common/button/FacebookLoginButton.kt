/*
 * Draws a Facebook-branded outlined login button on top of AxleButton and switches between a
 * default and a pressed color set while it is held. The interaction source created here is passed
 * to AxleButton, so presses on that button drive the isPressed state read in this function. That
 * state picks the icon tint, through AnimatedButtonColors, and the border color on each
 * recomposition. A private preview shows the button for each entry from
 * FacebookSignUpPreviewProvider.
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

import ca.zalbezo.axle.compose.components.common.animations.AnimatedButtonColors
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.foundation.AxleButton
import ca.zalbezo.axle.compose.components.foundation.ButtonPreviewData
import ca.zalbezo.axle.compose.components.foundation.ButtonPreviewWrapper
import ca.zalbezo.axle.compose.components.foundation.ButtonSize
import ca.zalbezo.axle.compose.components.foundation.internal.outlinedButtonSize
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.facebook_blue
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

/**
 * A Facebook brand login button
 *
 * @param text The text resource to display on the button
 * @param onClick The function to execute on clicking the button
 * @param modifier The modifier [androidx.compose.ui.Modifier] for any desired modifications
 * @param enabled The boolean for the enabled/disabled state of the button. Default is true.
 * @param size Size of button (e.g. default, large)
 */
@Composable
fun FacebookLoginButton(
    text: TextResource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large,
) {
    // Remembered so the same source lives across recompositions; a new one each time would lose
    // the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true only while AxleButton, which gets this source, reports a press.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Idle colors: Facebook blue content on the secondary background, with a separate disabled
    // pair.
    val defaultButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = AxleTheme.colors.button_secondary,
        contentColor = facebook_blue,
        disabledBackgroundColor = AxleTheme.colors.button_secondary_disabled,
        disabledContentColor = AxleTheme.colors.text_disabled_00
    )
    // Only background and content are set, so this set's disabled colors fall back to
    // ButtonDefaults values.
    val pressedButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = AxleTheme.colors.button_secondary_pressed,
        contentColor = AxleTheme.colors.text_on_color
    )
    val colors = AnimatedButtonColors(
        defaultColors = defaultButtonColors,
        pressedColors = pressedButtonColors
    )
    // Delegated State, so the icon tint follows the animated color as it moves between default and
    // pressed.
    val contentColor by colors.contentColor(
        enabled = enabled,
        pressed = isPressed
    )
    // A State<Color>, read through value when the stroke is built below.
    val borderColor =
        when {
            // While pressed the border takes the pressed background, so outline and fill match;
            // otherwise it takes the default content color, which is Facebook blue when enabled
            // and text_disabled_00 when disabled.
            isPressed -> pressedButtonColors
                .backgroundColor(enabled)

            else -> defaultButtonColors.contentColor(enabled)
        }

    // Both color sets are passed so that AxleButton can change the fill itself, and
    // outlinedButtonSize sets the stroke width.
    AxleButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        source = interactionSource,
        size = size,
        icon = {
            Icon(drawableRes = Icons.Social.facebookTint, tint = contentColor)
        },
        colors = defaultButtonColors,
        pressedColors = pressedButtonColors,
        stroke = BorderStroke(width = outlinedButtonSize, color = borderColor.value)
    )
}

//region Previews

@Preview(showBackground = true, group = "Social Login Buttons", name = "Facebook Login")
@Composable
private fun FacebookLoginButtonPreview(
    @PreviewParameter(provider = FacebookSignUpPreviewProvider::class) previewData: ButtonPreviewData
) {
    // The wrapper supplies the text and modifier for each preview entry, while enabled and size
    // come directly from the data.
    ButtonPreviewWrapper(previewData) { textResource, buttonPreviewModifier ->
        FacebookLoginButton(
            text = textResource,
            onClick = { },
            modifier = buttonPreviewModifier,
            enabled = previewData.enabled,
            size = previewData.buttonSize
        )
    }
}

//endregion
