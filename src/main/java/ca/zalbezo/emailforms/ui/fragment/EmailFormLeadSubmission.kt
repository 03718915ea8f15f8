/*
 * Submits the lead form through the view model, then shows an alert reporting success or failure
 * whose OK button closes the host activity. submitAndShowResult awaits the suspend submit, builds
 * the dialog from its result, and passes the button press to finishFromDialog, which may record a
 * feedback event and set an activity result before finishing.
 */
package ca.zalbezo.emailforms.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import ca.zalbezo.emailforms.model.EmailDealerConfigWithTabs
import ca.zalbezo.emailforms.model.EmailDealerFormType
import ca.zalbezo.emailforms.model.EmailFormType
import ca.zalbezo.ui.R
import ca.zalbezo.userfeedback.UserFeedbackEvent

private fun finishFromDialog(
    type: EmailFormType,
    fragment: EmailFormLeadFragment,
    di: DialogInterface,
    i: Int,
) {
    if (type is EmailDealerFormType) {
        UserFeedbackEvent.handleUserFeedbackEventInClosingActivity(
            fragment.requireActivity(),
            UserFeedbackEvent.DealerLead
        )
    }
    val config = fragment.leadViewModel.emailFormConfig.value
    // The price-alert result is set only for a tabbed config whose alert switch is both visible
    // and on; otherwise the activity finishes without a result set here.
    if (config is EmailDealerConfigWithTabs && fragment.binding.alertView.switchPriceAlertView.isVisible && fragment.binding.alertView.isAlertSwitchOn) {
        // return result that should trigger price alerts
        val intent = Intent()
        intent.putExtra("emailFormType", config.emailFormType)
        intent.putExtra("push_notification_enabled", fragment.binding.alertView.isPushSwitchOn)
        fragment.requireActivity().setResult(config.pdssType.activityResultValue, intent)
    }
    fragment.requireActivity().finish()
}

internal suspend fun submitAndShowResult(fragment: EmailFormLeadFragment) {
    val error = fragment.leadViewModel.submit()
    // When the config or its form type is null no dialog appears, although submit has already run.
    fragment.leadViewModel.emailFormConfig.value?.emailFormType?.let {
        val dialogBuilder = AlertDialog.Builder(fragment.binding.emailFormToolbar.context, R.style.AlertDialogTheme)
        if (error != null) {
            dialogBuilder.setTitle(fragment.getFailureTitleForScreenType(it))
            // A blank error string falls back to the screen type's default error message.
            dialogBuilder.setMessage(error.takeIf { it.isNotBlank() } ?: fragment.getDefaultErrorMessageForScreenType(it))
        } else {
            dialogBuilder.setTitle(fragment.getTitleForScreenType(it))
            dialogBuilder.setMessage(fragment.getDefaultMessageForScreenType(it))
        }
        dialogBuilder.setPositiveButton(android.R.string.ok) { di, i ->
            finishFromDialog(it, fragment, di, i)
        }
        dialogBuilder.show()
    }
}
