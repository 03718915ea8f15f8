/*
 * Renders an editable profile form whose field values and errors all come from the
 * ProfileEditState passed in, so it keeps no state of its own. Each keystroke builds a new state
 * with copy and hands it to the AccountViewModel, so the screen changes only when the caller
 * recomposes with the state the view model produces. Losing focus on any field asks the view model
 * to validate, and the button asks it to save. A private wrapper gives every field the same layout
 * and focus handling, and a preview shows the form with sample data.
 */
package ca.zalbezo.my_garage.account.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.AxleTextField
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.composables.formatting.visual_transformation.CommonVisualMasks
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.account.presentation.states.ProfileEditState
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModelProvider

@Composable
internal fun AccountSectionEditProfileView(
    viewModel: AccountViewModel,
    profileEditState: ProfileEditState
) {
    AxleSurface {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxHeight()
                .padding(AxleTheme.dimensions.space16)
        ) {
            // Inside this block, copy works on the state from the current composition. Each change
            // therefore keeps the other fields and the error values as they were and replaces only
            // the edited field.
            with(profileEditState) {
                // All four fields share this one lambda, so leaving any field validates the whole
                // form rather than just that field.
                val onFocusLost = { viewModel.onEditProfileSaveValidation() }
                AccountTextField(
                    resource = R.string.first_name_required.asTextResource(),
                    text = firstName,
                    error = firstNameError,
                    onFocusLost = onFocusLost,
                    onValueChange = { viewModel.onEditProfileValueChanged(copy(firstName = it)) }
                )

                AccountTextField(
                    resource = R.string.last_name_required.asTextResource(),
                    text = lastName,
                    error = lastNameError,
                    onFocusLost = onFocusLost,
                    onValueChange = { viewModel.onEditProfileValueChanged(copy(lastName = it)) }
                )

                // The stored postal code is the raw text, at most 6 characters. The visual mask
                // only changes how it is displayed, not the value sent to the view model.
                AccountTextField(
                    resource = R.string.postal_code.asTextResource(),
                    text = postalCode,
                    error = postalCodeError,
                    onFocusLost = onFocusLost,
                    onValueChange = { newValue ->
                        val uppercaseText = newValue.uppercase()
                        // Input that doesn't fit the pattern keeps the previous value
                        val updatedText = if (uppercaseText.matches(InputPatterns.wordPattern)) {
                            // The text is uppercased before matching, so both the pattern check
                            // and the stored value are uppercase. For example, typing "j4k" stores
                            // "J4K".
                            uppercaseText
                        } else {
                            // When input is rejected, the unchanged previous value is still sent
                            // to onEditProfileValueChanged, so a change event happens on every
                            // keystroke.
                            postalCode
                        }
                        viewModel.onEditProfileValueChanged(copy(postalCode = updatedText))
                    },
                    maxLength = 6,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Characters
                    ),
                    visualTransformation = CommonVisualMasks.postalCode
                )

                // The phone number is stored as raw input of up to 10 characters, and the mask
                // adds display formatting only. The Phone keyboard type only changes which keys
                // are offered, so pasted or typed text still has to pass the pattern check below.
                AccountTextField(
                    resource = R.string.phone_number.asTextResource(),
                    text = phoneNumber,
                    error = phoneNumberError,
                    onFocusLost = onFocusLost,
                    onValueChange = { newValue ->
                        // Input that doesn't fit the pattern keeps the previous value
                        val updatedText = if (newValue.matches(InputPatterns.digitsPattern)) {
                            newValue
                        } else {
                            // Unlike the postal code, the input here is not changed before
                            // matching, and a failed match falls back to the current phoneNumber.
                            phoneNumber
                        }
                        viewModel.onEditProfileValueChanged(copy(phoneNumber = updatedText))
                    },
                    maxLength = 10,
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone),
                    visualTransformation = CommonVisualMasks.phoneNumber,
                )

                // The save call passes no arguments, so the view model saves from the state it has
                // already received through onEditProfileValueChanged, not from this composable's
                // parameter.
                AxlePrimaryButton(
                    text = R.string.save_changes.asTextResource(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = AxleTheme.dimensions.space16,
                            bottom = AxleTheme.dimensions.space16
                        )
                        .align(Alignment.CenterHorizontally),
                    onClick = { viewModel.onEditProfileSave() }
                )
            }
        }
    }
}

/**
 * Wraps AxleTextField with full-width layout and vertical padding. It also turns focus changes
 * into onFocusLost calls whenever the field reports that it is not focused.
 */
@Composable
private fun AccountTextField(
    resource: TextResource,
    text: String,
    error: TextResource?,
    onFocusLost: () -> Unit,
    onValueChange: (String) -> Unit,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    AxleTextField(
        label = resource,
        value = text,
        modifier = Modifier
            .onFocusChanged { if (!it.isFocused) onFocusLost() }
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                top = AxleTheme.dimensions.space8,
                bottom = AxleTheme.dimensions.space8
            ),
        maxLength = maxLength,
        errorText = error,
        onValueChange = onValueChange,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation
    )
}

/**
 * Builds the form with a preview view model from AccountViewModelProvider and sample state inside
 * AxleTheme, which the form reads its spacing from.
 */
@Preview
@Composable
private fun Preview() {
    val viewModel = AccountViewModelProvider().providePreview()

    AxleTheme {
        AccountSectionEditProfileView(
            viewModel = viewModel,
            profileEditState = ProfileEditState(
                firstName = "John",
                firstNameError = R.string.error_postal_code_format.asTextResource(),
                lastName = "Doe",
                postalCode = "J4k3Z2",
                phoneNumber = ""
            )
        )
    }
}
