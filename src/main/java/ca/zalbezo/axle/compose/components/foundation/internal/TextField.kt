package ca.zalbezo.axle.compose.components.foundation.internal

import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable

import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * Returns the TextFieldColors for primary text field.
 *
 * @return TextFieldColors for primary text field.
 */
@Composable
internal fun primaryTextFieldColors() =
    TextFieldDefaults.outlinedTextFieldColors(
        textColor = AxleTheme.colors.text_primary,
        disabledTextColor = AxleTheme.colors.text_disabled_00,
        backgroundColor = AxleTheme.colors.layer_02,
        cursorColor = AxleTheme.colors.text_primary,
        errorCursorColor = AxleTheme.colors.text_error,
        focusedBorderColor = AxleTheme.colors.secondary,
        unfocusedBorderColor = AxleTheme.colors.border_00,
        disabledBorderColor = AxleTheme.colors.text_disabled_00,
        errorBorderColor = AxleTheme.colors.text_error,
        leadingIconColor = AxleTheme.colors.icon_primary,
        disabledLeadingIconColor = AxleTheme.colors.icon_disabled,
        errorLeadingIconColor = AxleTheme.colors.status_error,
        trailingIconColor = AxleTheme.colors.icon_primary,
        disabledTrailingIconColor = AxleTheme.colors.icon_disabled,
        errorTrailingIconColor = AxleTheme.colors.status_error,
        focusedLabelColor = AxleTheme.colors.secondary,
        unfocusedLabelColor = AxleTheme.colors.text_primary,
        disabledLabelColor = AxleTheme.colors.text_disabled_00,
        errorLabelColor = AxleTheme.colors.text_error,
        placeholderColor = AxleTheme.colors.text_primary.copy(alpha = 0.6f),
        disabledPlaceholderColor = AxleTheme.colors.text_disabled_00,
    )

/**
 * Returns the TextFieldColors for secondary text field.
 *
 * @return TextFieldColors for secondary text field.
 */
@Composable
internal fun secondaryTextFieldColors() = primaryTextFieldColors()
