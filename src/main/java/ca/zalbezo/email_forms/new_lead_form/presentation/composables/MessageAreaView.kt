/*
 * Renders an optional free-text message field that the user reveals or hides with a tappable
 * toggle row. Expansion is local state seeded once from the expanded argument. The message text
 * itself stays with the caller, which receives edits through onMessage and must pass them back as
 * message. The toggle row reads the same state to pick its icon and label through MessageOptions,
 * and tapping the label flips it, animating the field in or out.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleTextField
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.email_forms.R

@Composable
public fun MessageAreaView(
    message: String,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onMessage: (String) -> Unit = {},
) {
    // Seeded only on first composition: remember has no key, so a later change to expanded from
    // the caller does not reset the visible state.
    var isExpanded by remember { mutableStateOf(expanded) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // When hidden, the field leaves the composition, but the typed text survives because it
        // lives in the caller's message value.
        AnimatedVisibility(visible = isExpanded) {
            // Edits go straight to onMessage; with the default no-op callback the shown value
            // never changes, because message is not updated.
            AxleTextField(
                label = R.string.type_your_message_here.asTextResource(),
                value = message,
                onValueChange = onMessage,
                singleLine = false,
                minLines = 4,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        Row(
            modifier = Modifier.padding(top = AxleTheme.dimensions.space16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Collapsed gives the plus icon and the add label; expanded gives the minus icon and
            // the hide label, so the label names the action a tap will take.
            val options = when {
                isExpanded -> MessageOptions(
                    Icons.System.minus,
                    R.string.hide_message
                )

                else -> MessageOptions(
                    Icons.System.plus,
                    R.string.add_message
                )
            }

            Icon(
                options.iconRes,
                modifier = Modifier.size(AxleTheme.dimensions.icon14),
                tint = AxleTheme.colors.secondary,
            )

            // Only the label is clickable; tapping the icon does nothing.
            AxleText(
                text = options.stringRes.asTextResource(),
                modifier = Modifier.clickable(onClick = {  isExpanded = !isExpanded }),
                color = AxleTheme.colors.secondary,
                style = AxleTheme.typography.body
            )
        }

    }
}

@Composable
@Preview(showBackground = true)
fun MessageAreaViewPreview() {
    AxleTheme {
        MessageAreaView(
            message = "",
        )
    }
}

@Composable
@Preview(showBackground = true)
fun MessageAreaViewShownPreview() {
    AxleTheme {
        MessageAreaView(
            message = "",
            expanded = true
        )
    }
}
