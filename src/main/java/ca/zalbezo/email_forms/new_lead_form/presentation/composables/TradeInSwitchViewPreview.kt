/*
 * Preview rendering TradeInSwitchView with a string-resource label and two remembered states, one
 * for the trade-in details text and one for the switch, each changed only through its own
 * callback.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.email_forms.R

@CombinedPreviews
@Composable
fun TradeInSwitchViewCombinedPreview() {
    var textState by remember { mutableStateOf("") }
    // The switch starts unchecked and is never set from a callback value, only flipped, so each
    // onSwitch call turns false into true and back.
    var switchState by remember { mutableStateOf(false) }
    TradeInSwitchView(
        labelText = R.string.tradein_label.asTextResource(),
        tradeInDetails = textState,
        checked = switchState,
        modifier = Modifier
            .padding(AxleTheme.dimensions.space8),
        onChange = {
            textState = it
        },
        onSwitch = {
            switchState = !switchState
        }
    )
}
