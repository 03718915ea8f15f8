/*
 * Shows an error dialog made of the save-search error title and body strings, a divider and an OK
 * link. The public wrapper puts the content inside DialogDefault, and the internal view draws it
 * on a surface. Both receive the same onDismissRequest callback.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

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
import ca.zalbezo.my_garage.R

/**
 * The OK link and DialogDefault's own dismissal both run the same callback.
 */
@Composable
fun EmptyTitleDialog(
    onDismissRequest: () -> Unit,
) = DialogDefault(onDismissRequest = onDismissRequest) {
    EmptyTitleDialogView(onDismissRequest = onDismissRequest)
}

/**
 * Kept apart from the dialog wrapper so it can be drawn without DialogDefault, as the preview
 * does.
 */
@Composable
internal fun EmptyTitleDialogView(
    onDismissRequest: () -> Unit,
) = AxleSurface(
    modifier = Modifier.wrapContentSize(),
) {
    Column(
        modifier = Modifier.padding(AxleTheme.dimensions.space4),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        AxleText(
            text = R.string.error_save_search_title.asTextResource(),
            modifier = Modifier.padding(top = AxleTheme.dimensions.space8, bottom = AxleTheme.dimensions.space4),
            color = AxleTheme.colors.text_primary,
            style = AxleTheme.typography.heading
        )
        // The caption style and the larger bottom gap (space16) set the message apart from the
        // divider.
        AxleText(
            text = R.string.error_save_search_body.asTextResource(),
            modifier = Modifier.padding(top = AxleTheme.dimensions.space4, bottom = AxleTheme.dimensions.space16),
            color = AxleTheme.colors.text_primary,
            style = AxleTheme.typography.caption
        )
        HorizontalDivider(modifier = Modifier.padding(top = AxleTheme.dimensions.space8, bottom = AxleTheme.dimensions.space8))
        // This is the only control, and tapping it calls onDismissRequest directly.
        AxleTextLink(
            text = R.string.ok_text.asTextResource(),
            onClick = onDismissRequest,
            style = AxleTheme.typography.body.copy(color = AxleTheme.colors.secondary)
        )
    }
}

/**
 * Needs AxleTheme because the view reads dimensions, colors and typography from it, and the empty
 * callback makes OK do nothing here.
 */
@Preview
@Composable
private fun EmptyTitleDialogViewPreview() = AxleTheme {
    EmptyTitleDialogView(onDismissRequest = {})
}
