package ca.zalbezo.axle.compose.components.common.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * Functions as a wrapper to Axle's [DialogDefault] composable for the purposes of creating
 * an alert dialog.
 *
 * @param description A string containing the main text to be shown in the dialog.
 * @param confirmButton A button representing the confirm action.
 * @param modifier A [Modifier] for the dialog content's container.
 * @param onDismiss A function representing any work needed to be performed when attempting to dismiss the dialog.
 * Optional: defaults to doing nothing.
 * @param dismissOnBackPress A flag that controls whether the dialog can be dismissed simply by pressing the back
 * button.
 * @param dismissOnClickOutside A flag that indicates whether the dialog can be dismissed simply by pressing outside
 * the bounds of the dialog window or not.
 * @param title An optional string to be shown at the top of the dialog.
 * @param dismissButton An optional composable which accepts a button component, indicating the user can dismiss
 * the dialog.
 */
@Composable
fun AlertDialog(
    description: TextResource,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    title: TextResource? = null,
    dismissButton: (@Composable () -> Unit)? = null,
) {
    DialogDefault(
        modifier = Modifier.padding(AxleTheme.dimensions.space24),
        onDismissRequest = onDismiss,
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
    ) {
        // The caller's modifier is applied here, to the content column, not to DialogDefault; the
        // outer dialog padding of space24 is fixed and cannot be overridden from outside.
        Column(
            modifier = modifier.padding(AxleTheme.dimensions.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title is optional; when null no heading is drawn but the following spacer remains.
            title?.let {
                AxleText(
                    text = it,
                    color = AxleTheme.colors.text_primary,
                    style = AxleTheme.typography.heading,
                )
            }
            // Emitted whether or not a title exists, so a dialog without a title still starts with
            // space8 of blank space above the description.
            Spacer(
                modifier = Modifier.size(size = AxleTheme.dimensions.space8),
            )
            AxleText(
                text = description,
                color = AxleTheme.colors.text_primary,
                style = AxleTheme.typography.body,
            )
            Spacer(
                modifier = Modifier.size(size = AxleTheme.dimensions.space8),
            )
            // With Arrangement.End the buttons pack to the right edge, dismiss first and confirm
            // last, so confirm sits in the trailing corner.
            Row(
                // Note: Fill available width, aligning content to the end.
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Note: `dismissButton` is optional.
                dismissButton?.invoke()
                // This spacer is emitted even when dismissButton is null, so the confirm button
                // always keeps a space8 gap on its left edge.
                Spacer(
                    modifier = Modifier.size(size = AxleTheme.dimensions.space8),
                )
                confirmButton()
            }
        }
    }
}

@Preview
@Composable
private fun AlertDialogPreview(
    @PreviewParameter(
        provider = AlertDialogPreviewProvider::class,
    )
    previewData: PreviewData,
) {
    AxleTheme {
        // One lambda instance is shared by the dialog's onDismiss and the dismiss link's onClick, so
        // both paths run the same dismiss work.
        val onDismiss = {}
        AlertDialog(
            description = previewData.text.asTextResource(),
            confirmButton = {
                AxleTextLink(
                    text = previewData.confirmButton.asTextResource(),
                    onClick = {},
                )
            },
            onDismiss = onDismiss,
            title = previewData.title?.asTextResource(),
            dismissButton = {
                previewData.dismissButton?.let {
                    // When the preview data has no dismissButton, the slot is non-null but
                    // draws nothing, so the row still shows only the confirm link plus the spacer.
                    AxleTextLink(
                        text = it.asTextResource(),
                        onClick = onDismiss,
                    )
                }
            },
        )
    }
}
