/*
 * Shows a notification prompt as a modal dialog. The public entry wraps the stateless content view
 * in DialogDefault and hands it the same two callbacks. The content stacks a close icon, a
 * decorative icon, a heading and centered body text from string resources, then a row of two
 * buttons. Every way out except the primary button calls the negative callback: the close icon,
 * the secondary button and dismissal.
 */
package ca.zalbezo.userapp.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.dialog.DialogDefault
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSecondaryButton
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.DecorativeIcon
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

import ca.zalbezo.userapp.R

/**
 * A dialog about notifications with a positive and a negative action.
 */
@Composable
public fun NotificationAlertDialog(
    onNotificationDialogPositiveButtonClicked: () -> Unit,
    onNotificationDialogNegativeButtonClicked: () -> Unit
) {
    // Dismissing outside the dialog or via back is routed to the negative callback; the content
    // draws its own close button.
    DialogDefault(
        onDismissRequest = onNotificationDialogNegativeButtonClicked
    ) {
        // The callbacks are passed by position, so their order must match the view's parameters,
        // positive first; swapping them would silently swap the button actions.
        NotificationAlertDialogView(
            onNotificationDialogPositiveButtonClicked,
            onNotificationDialogNegativeButtonClicked
        )
    }
}

/**
 * The inline view of the dialog.
 */
@Composable
internal fun NotificationAlertDialogView(
    onNotificationDialogPositiveButtonClicked: () -> Unit,
    onNotificationDialogNegativeButtonClicked: () -> Unit
) {
    // fillMaxWidth lets the column span the dialog, so the close button aligned to End sits at the
    // far edge while other children stay centered.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier.align overrides the column's CenterHorizontally for this child only.
        IconButton(
            onClick = onNotificationDialogNegativeButtonClicked,
            modifier = Modifier.align(Alignment.End)
        ) {
            Icon(Icons.System.close)
        }
        DecorativeIcon(iconData = Icons.Decorative.noPriceAlerts)
        AxleText(
            text = R.string.notification_dialog_title.asTextResource(),
            modifier = Modifier.padding(8.dp),
            color = Color.Black,
            style = AxleTheme.typography.heading
        )
        // TextAlign.Center centers each wrapped line of the body; the column's alignment only
        // centers the text block as a whole.
        AxleText(
            text = R.string.notification_dialog_body.asTextResource(),
            modifier = Modifier.padding(8.dp),
            color = Color.Black,
            style = AxleTheme.typography.body,
            textAlign = TextAlign.Center
        )
        // Both buttons carry weight(1f), so they split the row's width equally and their padding
        // is applied inside each half.
        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The negative action comes first and the positive action second, so in left-to-right
            // layouts the primary button sits on the right.
            AxleSecondaryButton(
                text = R.string.notification_dialog_negative_cta_text.asTextResource(),
                onClick = onNotificationDialogNegativeButtonClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .weight(1f)
            )

            AxlePrimaryButton(
                text = R.string.notification_dialog_positive_cta_text.asTextResource(),
                onClick = onNotificationDialogPositiveButtonClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .weight(1f)
            )
        }
    }
}

/**
 * The preview renders the inline view rather than the dialog, so it shows without a dialog window;
 * its empty lambdas make every click do nothing.
 */
@Preview(name = "Notification Dialog", group = "Notification", showBackground = true)
@Composable
private fun NotificationDialogPreview() {
    AxleTheme {
        NotificationAlertDialogView(
            { },
            { }
        )
    }
}
