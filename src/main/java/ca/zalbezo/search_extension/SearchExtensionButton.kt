/*
 * Draws a bordered secondary-style button with an icon followed by bold caption text, whose
 * background and content colors animate between a default and a pressed palette. One remembered
 * MutableInteractionSource is shared by Button and the pressed-state collector, so a press on the
 * button sets isPressed, which drives AnimatedButtonColors. The ripple is switched off through a
 * composition local because the animated colors already show the press. Two helper composables
 * build the default and pressed palettes from AxleTheme colors.
 */
package ca.zalbezo.search_extension

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider

import ca.zalbezo.axle.compose.components.common.animations.AnimatedButtonColors
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.components.foundation.ButtonSize
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.tooling.LocalePreview
import ca.zalbezo.axle.compose.unofficial_core.NoRippleTheme

/**
 * The opt-in covers the experimental Material API used for the ripple override further down.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun SearchExtensionButton(
    text: TextResource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large,
    shape: Shape = AxleTheme.shapes.button,
    @DrawableRes icon: Int = 0
) {
    val buttonColors = secondaryButtonColors()
    val pressedColors = secondaryButtonPressedColors()

    val contentPadding = size.paddingValues

    // Remembered so the same source survives recomposition; Button emits press interactions into
    // it and collectIsPressedAsState reads them back as state.
    val interactionSource = remember { MutableInteractionSource() }

    val isPressed by interactionSource.collectIsPressedAsState()
    val animatedButtonColors = AnimatedButtonColors(
        defaultColors = buttonColors,
        pressedColors = pressedColors
    )
    // This one animated content color tints both the icon and the text, so they change together
    // when pressed or disabled.
    val animatedContentColor by
        animatedButtonColors.contentColor(enabled = enabled, pressed = isPressed)
    // Background color is resolved from the same two palettes, given the current enabled flag and
    // pressed state.
    val animatedBackgroundColor by
        AnimatedButtonColors(
            defaultColors = buttonColors,
            pressedColors = pressedColors
        ).backgroundColor(enabled = enabled, pressed = isPressed)
    val border = BorderStroke(1.dp, AxleTheme.colors.border_01)
    // Only the background colors are overridden here; the disabled background is read from the
    // default palette's disabled entry, which is button_secondary_disabled. Content color is left
    // alone because the children are tinted directly.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = animatedBackgroundColor,
        disabledBackgroundColor = buttonColors.backgroundColor(false).value
    )

    // Pressed feedback comes from the animated colors, so the ripple is turned off.
    CompositionLocalProvider(LocalRippleConfiguration provides NoRippleTheme) {
        // defaultMinSize keeps the button at least size.minWidth by size.minHeight while the
        // caller's modifier can still make it larger; a null elevation draws no shadow.
        Button(
            onClick = onClick,
            modifier = modifier.defaultMinSize(minWidth = size.minWidth, minHeight = size.minHeight),
            enabled = enabled,
            elevation = null,
            interactionSource = interactionSource,
            shape = shape,
            border = border,
            colors = colors,
            contentPadding = contentPadding
        ) {
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    icon,
                    modifier = Modifier.size(AxleTheme.dimensions.icon18),
                    tint = animatedContentColor
                )
                // A 1dp gap separates the icon from the text.
                Spacer(Modifier.width(1.dp))
                AxleText(
                    text = text,
                    color = animatedContentColor,
                    style = AxleTheme.typography.caption.copy(
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    }
}

/**
 * Shows the small size with the magnify icon; wrapContentWidth lets the width follow the content
 * down to the minimum width.
 */
@LocalePreview
@Composable
private fun PreviewSearchExtensionButton() {
    AxleTheme {
        SearchExtensionButton(
            text = "View more".asTextResource(),
            onClick = {},
            modifier = Modifier.wrapContentWidth(),
            size = ButtonSize.Small,
            icon = Icons.System.magnify
        )
    }
}

/**
 * Default palette: secondary background with content in the primary button color.
 */
@Composable
fun secondaryButtonColors() = ButtonDefaults.buttonColors(
    backgroundColor = AxleTheme.colors.button_secondary,
    contentColor = AxleTheme.colors.button_primary,
    disabledBackgroundColor = AxleTheme.colors.button_secondary_disabled,
    disabledContentColor = AxleTheme.colors.text_disabled_00
)

/**
 * Pressed palette: pressed secondary background with on-color content. Its disabled content color
 * matches the default palette, so disabled text looks the same whichever palette is chosen.
 */
@Composable
fun secondaryButtonPressedColors() = ButtonDefaults.buttonColors(
    backgroundColor = AxleTheme.colors.button_secondary_pressed,
    contentColor = AxleTheme.colors.text_on_color,
    disabledBackgroundColor = AxleTheme.colors.button_primary_disabled,
    disabledContentColor = AxleTheme.colors.text_disabled_00
)
