/*
 * Keeps at most one error dialog open for an Activity. It shows either a plain warning or a
 * location dialog that can open the system location settings. refreshDialog is the only public
 * entry. It stops if the activity is finishing, dismisses the dialog held in currentDialog, then
 * picks a variant by matching the message. Both show methods store their new dialog in
 * currentDialog, so the next refresh can dismiss it.
 */
package ca.zalbezo.userapp.modules.maintabs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

import ca.zalbezo.location.R
import ca.zalbezo.utils.AlertDialogHelper

class MainTabsErrorDialog(private val activity: Activity) {

    /**
     * Null until the first dialog is shown; each refresh replaces it after dismissing the old one.
     */
    private var currentDialog: AlertDialog? = null

    /**
     * Matches either location error string, ignoring case; a null message matches neither and gets
     * the warning dialog.
     */
    private fun isLocationError(errorMessage: String?) =
        activity.resources.getString(R.string.error_no_location_provider).equals(errorMessage, ignoreCase = true) ||
            activity.resources.getString(ca.zalbezo.utils.android.R.string.location_no_network).equals(errorMessage, ignoreCase = true)

    private fun showWarningDialog(errorMessage: String?) {
        currentDialog = AlertDialogHelper.showDialog(
            activity,
            ca.zalbezo.utils.android.R.string.warning,
            errorMessage,
            true,
            ca.zalbezo.utils.android.R.string.ok
        )
    }

    private fun showLocationDialog(errorMessage: String?) {
        currentDialog = AlertDialogHelper.showDialog(
            activity,
            activity.resources.getString(ca.zalbezo.utils.android.R.string.warning),
            errorMessage,
            true,
            activity.resources.getString(R.string.location_setting),
            { dialog, which -> openLocationSettings(dialog, which) },
            activity.resources.getString(ca.zalbezo.utils.android.R.string.close),
            { dialog, which -> onCloseClicked(dialog, which) },
            null,
            null
        )
    }

    private fun openLocationSettings(dialog: DialogInterface, which: Int) {
        // Dismisses the dialog before starting the settings screen, so it is not left open behind
        // it.
        dialog.dismiss()
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivity(intent)
    }

    private fun onCloseClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    fun refreshDialog(errorMessage: String?) {
        // Once the activity is finishing, no dialog is dismissed or shown.
        if (activity.isFinishing) return

        // Dismissing here keeps a second dialog from stacking on the first; on the first call
        // currentDialog is still null.
        AlertDialogHelper.dismissDialog(currentDialog)

        if (isLocationError(errorMessage)) {
            showLocationDialog(errorMessage)
        } else {
            showWarningDialog(errorMessage)
        }
    }
}
