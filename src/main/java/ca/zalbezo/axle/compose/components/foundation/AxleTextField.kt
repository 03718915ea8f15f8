/*
 * Renders a labelled outlined text field with one optional line of text beneath it. AxleTextField
 * stacks InternalTextField and BottomText in a column. Whether errorText is null decides both the
 * field's error styling and which bottom line appears. InternalTextField wraps the Material
 * OutlinedTextField and enforces maxLength by rejecting edits that would grow the text past it.
 * The caller owns the text: the field never stores it and only reports edits through
 * onValueChange, so the caller must feed the accepted value back in, as the previews do with
 * remembered state.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import ca.zalbezo.axle.compose.R
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.internal.primaryTextFieldColors
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * Entry point that splits its parameters between the field and the bottom line. The modifier sizes
 * the outer column, while textFieldModifier reaches only the field, which is then stretched to
 * full width. Passing any non-null errorText turns on the field's error state.
 */
@Composable
fun AxleTextField(
    label: TextResource,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = AxleTheme.typography.body,
    placeholder: String? = null,
    errorText: TextResource? = null,
    helperText: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    maxLength: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = primaryTextFieldColors()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InternalTextField(
            resource = label,
            value = value,
            onValueChange = onValueChange,
            modifier = textFieldModifier,
            isError = errorText != null,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            maxLength = maxLength,
            interactionSource = interactionSource,
            colors = colors
        )

        // singleLine is passed as hideCount, so a counter can only appear on multi-line fields.
        // For example, singleLine = false, maxLength = 300 and a 12-character value give a counter
        // built from 12 and 300. A single-line field with the same limit shows helperText instead.
        BottomText(errorText, helperText, value.length, singleLine, maxLength)
    }
}

@Composable
private fun ColumnScope.BottomText(
    errorText: TextResource?,
    helperText: String?,
    valueLength: Int,
    hideCount: Boolean,
    maxLength: Int?
) {
    // Error text has priority over both the helper text and the counter; at most one bottom line
    // is shown at a time.
    val showError = errorText != null

    val helperModifier = Modifier
        .padding(horizontal = AxleTheme.dimensions.space16)
        .padding(top = AxleTheme.dimensions.space4)

    // Only the error line is animated in and out. The inner null check narrows errorText for
    // AxleText. Once errorText becomes null, this content composes nothing, so the exit animation
    // has no text to show.
    AnimatedVisibility(visible = showError) {
        if (errorText != null) {
            AxleText(
                text = errorText,
                modifier = helperModifier,
                color = AxleTheme.colors.text_error,
                style = AxleTheme.typography.caption
            )
        }
    }

    // Helper text and counter switch in and out without animation, directly below wherever the
    // error line is.
    if (!showError) {
        // The character counter replaces the helper text when a limit is set on a multi-line field
        val helperOrCharCount = if (!hideCount && maxLength != null) {
            // Both lengths are passed as format arguments in the order current length, then limit.
            // The count uses value.length, the raw string, not any visually transformed text.
            stringResource(
                R.string.axle_text_field_character_count,
                valueLength,
                maxLength
            )
        } else {
            helperText
        }

        // Null when there is no helper text and no counter applies, in which case the field has no
        // bottom line at all.
        if (helperOrCharCount != null) {
            AxleText(
                text = helperOrCharCount.asTextResource(),
                modifier = helperModifier,
                color = AxleTheme.colors.text_helper,
                style = AxleTheme.typography.caption
            )
        }
    }
}

@Composable
private fun InternalTextField(
    resource: TextResource,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = AxleTheme.typography.body,
    placeholder: String? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    maxLength: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = primaryTextFieldColors()
) {
    // A null maxLength is treated as Int.MAX_VALUE, so the transformation is kept. It is dropped
    // only when the caller supplies a value already longer than the limit. For example, maxLength
    // = 10 with a 12-character value shows the plain text.
    val limitedVisualTransformation =
        if (value.length > (maxLength ?: Int.MAX_VALUE)) VisualTransformation.None else visualTransformation

    // Material's field has no length limit of its own, so the limit is applied here in
    // onValueChange.
    OutlinedTextField(
        value = value,
        onValueChange = {
            if (maxLength != null && it.length > maxLength && value.length < it.length) {
                // The edit is rejected by echoing the current value, and only when the new text is
                // both over the limit and longer than before. For example, with maxLength = 5 and
                // "abcde", typing "f" reports "abcde" again. A paste that overshoots is discarded
                // whole, not truncated. Edits that shrink an over-limit value, like "abcdefg" to
                // "abcdef", are still accepted.
                onValueChange(value)
            } else {
                onValueChange(it)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = {
            AxleText(
                text = if (required) "$resource*".asTextResource() else resource,
                color = colors.labelColor(
                    enabled = enabled,
                    error = isError,
                    interactionSource = interactionSource
                ).value
            )
        },
        placeholder = placeholder?.let {
            {
                // The placeholder lambda is built only for a non-null placeholder, so otherwise
                // OutlinedTextField receives null. The placeholder uses the field's textStyle so
                // it lines up with typed text.
                AxleText(
                    text = it.asTextResource(),
                    color = colors.placeholderColor(enabled = enabled).value,
                    style = textStyle
                )
            }
        },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = limitedVisualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        colors = colors
    )
}

// region Previews
@Preview(showBackground = true)
@Composable
private fun EmptyPreview() {
    // The preview holds the text itself and writes each reported edit back. Without this, the
    // field would keep showing the initial value.
    var text by remember { mutableStateOf("") }
    AxleTheme {
        AxleTextField(
            label = "Email".asTextResource(),
            value = text,
            onValueChange = { text = it }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun BasicPreview() {
    var text by remember { mutableStateOf("Initial value") }
    AxleTheme {
        AxleTextField(
            label = "Email".asTextResource(),
            value = text,
            onValueChange = { text = it }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun AssistiveTextPreview() {
    // With no error and single-line input, the helper text fills the bottom line.
    var text by remember { mutableStateOf("") }
    AxleTheme {
        AxleTextField(
            label = "Phone number".asTextResource(),
            value = text,
            onValueChange = { text = it },
            helperText = "e.g. (123)555-6789"
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ErrorStatePreview() {
    // A non-null errorText both styles the field as an error and replaces any helper text below
    // it.
    var text by remember { mutableStateOf("not.an.email") }
    AxleTheme {
        AxleTextField(
            label = "Email".asTextResource(),
            value = text,
            onValueChange = { text = it },
            errorText = ca.zalbezo.ui.R.string.ui_input_email_invalid.asTextResource()
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun TextAreaWithCountPreview() {
    // Multi-line with maxLength = 300, so the bottom line is the counter rather than helper text,
    // and typing past 300 characters is rejected.
    var text by remember { mutableStateOf("") }
    AxleTheme {
        AxleTextField(
            label = "Type your message".asTextResource(),
            value = text,
            onValueChange = { text = it },
            singleLine = false,
            maxLines = 4,
            maxLength = 300
        )
    }
}
//endregion
