/*
 * Shows a trade-in switch that, when on, reveals a multi-line text field for the trade-in details.
 * The caller holds both the switch state and the text, and gets edits through onSwitch and
 * onChange, so the screen changes only when the caller passes the new values back in.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleTextField
import ca.zalbezo.axle.compose.components.foundation.LabeledAxleSwitch
import ca.zalbezo.axle.compose.core.AxleTheme

import ca.zalbezo.email_forms.R

@Composable
fun TradeInSwitchView(
    labelText: TextResource,
    tradeInDetails: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    bottomText: TextResource? = null,
    onChange: (String) -> Unit,
    onSwitch: (Boolean) -> Unit,
) {
    // Only the switch row gets the theme padding; the text field below spans the full width with
    // no padding of its own.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LabeledAxleSwitch(
            label = labelText,
            checked = checked,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = AxleTheme.dimensions.space4, vertical = AxleTheme.dimensions.space8),
            onCheckedChange = onSwitch,
        )

        // The field animates in and out with checked. Hiding it does not clear tradeInDetails, so
        // any text the caller still holds shows again when the switch is turned back on.
        AnimatedVisibility(visible = checked) {
            // bottomText is shown as the field's error text; null shows none.
            AxleTextField(
                label = R.string.year_make_model_kilometers.asTextResource(),
                value = tradeInDetails,
                onValueChange = onChange,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                errorText = bottomText,
                singleLine = false,
                maxLines = 4,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TradeInSwitchViewPreview() {
    AxleTheme {
        // checked = true keeps the field visible in the preview, which shows the error text under
        // an empty field.
        TradeInSwitchView(
            labelText = "Text".asTextResource(),
            checked = true,
            bottomText = "Example of trade in".asTextResource(),
            tradeInDetails = "",
            onChange = {},
            onSwitch = {},
        )
    }
}
