/*
 * Shows a dialog holding a heading and a caption string resource, a divider and an OK link.
 * EmptyTitleDialog wraps the private view in DialogDefault, and both the dialog's dismiss request
 * and the OK link call the same caller-supplied onDismissRequest. The caller therefore owns the
 * visibility state and must stop composing the dialog when that callback fires.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.HorizontalDivider
import ca.zalbezo.axle.compose.components.common.dialog.DialogDefault
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.mygarage.R

/**
 * Holds no state of its own, so the dialog stays shown for as long as the caller keeps composing
 * it.
 */
@Composable
fun EmptyTitleDialog(
    onDismissRequest: () -> Unit,
) {
    DialogDefault(onDismissRequest = onDismissRequest) {
        EmptyTitleDialogView(onDismissRequest)
    }
}

@Composable
private fun EmptyTitleDialogView(
    onDismissRequest: () -> Unit,
) {
    // wrapContentSize lets the surface measure at its content's size.
    AxleSurface(modifier = Modifier.wrapContentSize()) {
        Column(
            modifier = Modifier
                .padding(AxleTheme.dimensions.space4),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            AxleText(
                text = R.string.error_save_search_title.asTextResource(),
                modifier = Modifier.padding(
                    top = AxleTheme.dimensions.space8,
                    bottom = AxleTheme.dimensions.space4,
                ),
                color = AxleTheme.colors.text_primary,
                style = AxleTheme.typography.heading,
            )
            // This bottom padding of space16, together with the divider's top padding of space8,
            // sets the gap above the divider.
            AxleText(
                text = R.string.error_save_search_body.asTextResource(),
                modifier = Modifier.padding(
                    top = AxleTheme.dimensions.space4,
                    bottom = AxleTheme.dimensions.space16,
                ),
                color = AxleTheme.colors.text_primary,
                style = AxleTheme.typography.caption,
            )
            HorizontalDivider(
                modifier = Modifier.padding(
                    top = AxleTheme.dimensions.space8,
                    bottom = AxleTheme.dimensions.space8,
                ),
            )
            // Copies the body style and replaces only its color with the theme's secondary color.
            val linkTextStyle = AxleTheme.typography.body.copy(color = AxleTheme.colors.secondary)
            // Tapping OK runs the same callback as an outside dismissal.
            AxleTextLink(text = R.string.ok_text.asTextResource(), onClick = { onDismissRequest() }, style = linkTextStyle)
        }
    }
}

@Preview
@Composable
private fun EmptyTitleDialogViewPreview() {
    AxleTheme {
        // The empty lambda makes tapping OK in the preview do nothing.
        EmptyTitleDialogView { }
    }
}
