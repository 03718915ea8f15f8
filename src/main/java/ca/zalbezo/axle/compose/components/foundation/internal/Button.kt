package ca.zalbezo.axle.compose.components.foundation.internal

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * Border width for outlined buttons; despite the name, it is a stroke width, not a button size.
 */
internal val outlinedButtonSize = 2.dp
/**
 * Minimum height for text link buttons, so a short label still keeps a 24dp tall touch row.
 */
internal val textLinkMinHeight = 24.dp
/**
 * Horizontal padding beside an icon in a text button, half the 8dp used beside text.
 */
internal val textButtonIconHorizontalPadding = 4.dp
/**
 * Horizontal padding beside text in a text button; with an icon, each side of the icon gets 4dp
 * instead.
 */
internal val textButtonTextHorizontalPadding = 8.dp
/**
 * Vertical padding shared by text buttons, so a text button with 24dp content is 32dp tall.
 */
internal val textButtonVerticalPadding = 4.dp

/**
 * ButtonColors for accent buttons.
 *
 * @return ButtonColors for accent buttons.
 */
@Composable
internal fun accentButtonColors() =
    ButtonDefaults.buttonColors(
        backgroundColor = AxleTheme.colors.button_accent,
        contentColor = AxleTheme.colors.text_on_color,
        disabledBackgroundColor = AxleTheme.colors.button_accent_disabled,
        disabledContentColor = AxleTheme.colors.text_on_color,
    )

/**
 * ButtonColors for accent buttons when they are pressed.
 *
 * @return ButtonColors for accent buttons when pressed.
 */
@Composable
internal fun accentButtonPressedColors() =
    ButtonDefaults.buttonColors(
        backgroundColor = AxleTheme.colors.button_accent_pressed,
        contentColor = AxleTheme.colors.text_on_color,
        disabledBackgroundColor = AxleTheme.colors.button_primary_disabled,
        disabledContentColor = AxleTheme.colors.text_on_color,
    )

/**
 * ButtonColors for primary buttons.
 *
 * @return ButtonColors for primary buttons.
 */
@Composable
internal fun primaryButtonColors() =
    ButtonDefaults.buttonColors(
        backgroundColor = AxleTheme.colors.button_primary,
        contentColor = AxleTheme.colors.text_on_color,
        disabledBackgroundColor = AxleTheme.colors.button_primary_disabled,
        disabledContentColor = AxleTheme.colors.text_on_color,
    )

/**
 * ButtonColors for primary buttons when they are pressed.
 *
 * @return ButtonColors for primary buttons when pressed.
 */
@Composable
internal fun primaryButtonPressedColors() =
    ButtonDefaults.buttonColors(
        backgroundColor = AxleTheme.colors.button_primary_pressed,
        contentColor = AxleTheme.colors.text_on_color,
        disabledBackgroundColor = AxleTheme.colors.button_primary_disabled,
        disabledContentColor = AxleTheme.colors.text_on_color,
    )

/**
 * ButtonColors for secondary buttons.
 *
 * @return ButtonColors for secondary buttons.
 */
@Composable
internal fun secondaryButtonColors() =
    ButtonDefaults.buttonColors(
        backgroundColor = AxleTheme.colors.button_secondary,
        contentColor = AxleTheme.colors.button_primary,
        disabledBackgroundColor = AxleTheme.colors.button_secondary_disabled,
        disabledContentColor = AxleTheme.colors.text_disabled_00,
    )

/**
 * ButtonColors for secondary buttons when they are pressed.
 */
@Composable
internal fun secondaryButtonPressedColors() =
    ButtonDefaults.buttonColors(
        backgroundColor = AxleTheme.colors.button_secondary_pressed,
        contentColor = AxleTheme.colors.text_on_color,
        disabledBackgroundColor = AxleTheme.colors.button_primary_disabled,
        disabledContentColor = AxleTheme.colors.text_disabled_00,
    )

/**
 * ButtonColors for text link buttons.
 *
 * @return ButtonColors for text link buttons.
 */
@Composable
internal fun textLinkColors() =
    ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = AxleTheme.colors.button_primary,
        disabledBackgroundColor = AxleTheme.colors.button_primary_disabled,
        disabledContentColor = AxleTheme.colors.text_on_color,
    )

/**
 * ButtonColors for text links shown on a toast. The content uses text_on_color rather than
 * button_primary, and the background stays transparent, so the toast's own surface shows through.
 */
@Composable
internal fun toastTextLinkColors() =
    ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = AxleTheme.colors.text_on_color,
        disabledBackgroundColor = AxleTheme.colors.button_primary_disabled,
        disabledContentColor = AxleTheme.colors.text_on_color,
    )
