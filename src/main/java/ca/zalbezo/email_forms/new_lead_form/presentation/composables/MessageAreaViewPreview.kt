/*
 * Preview that renders MessageAreaView with its default expansion, keeping the message in
 * remembered local state that starts empty and is rewritten by the trailing callback.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.core.AxleTheme

@CombinedPreviews
@Composable
fun MessageAreaViewCombinedPreview() {
    var textState by remember { mutableStateOf("") }
    MessageAreaView(
        message = textState,
        modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space16)
    ) {
        // Writing the callback's value back into textState is what lets the shown message change;
        // otherwise message stays the empty string.
        textState = it
    }
}
