/*
 * Draws a Compose dialog with two numeric text fields for source and foreign IDs, plus Find Ad and
 * Reset buttons. The dialog holds no state of its own. Every keystroke goes to onEditSourceID or
 * onEditForeignID, and the caller must supply a new FindAdByIdUIState for the fields to change.
 * Error texts are also read from that state. The preview renders the dialog with fixed sample
 * values.
 */
package ca.zalbezo.userapp.legacy.ui.dialog.findadbyid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.dialog.DialogDefault
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleTextField
import ca.zalbezo.axle.compose.core.AxleTheme

@Composable
fun FindAdByIdDialog(
    uiState: FindAdByIdUIState,
    onEditSourceID: (String) -> Unit,
    onEditForeignID: (String) -> Unit,
    onResetClicked: () -> Unit,
    onDismissRequested: () -> Unit,
    onFindAdClicked: () -> Unit,
) {
    // Back press and tapping outside both go through onDismissRequested, so the caller decides
    // whether the dialog actually closes.
    DialogDefault(
        onDismissRequest = onDismissRequested,
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(AxleTheme.dimensions.space16)
            ) {
                // KeyboardType.Number only picks the soft keyboard layout. Pasted text or hardware
                // keys can still add other characters, so onEditSourceID receives the raw string.
                AxleTextField(
                    value = uiState.sourceID,
                    label = "Source ID".asTextResource(),
                    onValueChange = { onEditSourceID(it) },
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                    errorText = uiState.sourceIDError,
                )

                // Wired the same way as the source field. Each field has its own error text, so
                // one can show an error while the other does not.
                AxleTextField(
                    value = uiState.foreignID,
                    label = "Foreign ID".asTextResource(),
                    onValueChange = { onEditForeignID(it) },
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                    errorText = uiState.foreignIDError,
                )

                // onFindAdClicked is called even when an error is showing; this button does not check the
                // field values first.
                AxlePrimaryButton(
                    text = "Find Ad".asTextResource(),
                    onClick = onFindAdClicked,
                    modifier = Modifier
                        .padding(vertical = AxleTheme.dimensions.space8)
                        .fillMaxWidth()
                )

                // Reset only calls onResetClicked. The fields clear only if the caller then
                // supplies a new uiState.
                AxlePrimaryButton(
                    text = "Reset".asTextResource(),
                    onClick = onResetClicked,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
    )
}

/**
 * The preview passes fixed sample values to FindAdByIdUIState.initialize. Every callback is a
 * no-op, so typing or tapping in the preview changes nothing.
 */
@Preview
@Composable
private fun FindAdByIdPreview() {
    AxleTheme {
        FindAdByIdDialog(
            uiState = FindAdByIdUIState.initialize("5", "28952786", true),
            onEditSourceID = {},
            onEditForeignID = {},
            onResetClicked = {},
            onDismissRequested = {},
            onFindAdClicked = {},
        )
    }
}
