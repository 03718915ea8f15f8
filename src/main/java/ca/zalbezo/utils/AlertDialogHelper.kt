/*
 * Builds and shows platform AlertDialogs with up to three buttons, and dismisses dialogs without
 * touching a finishing Activity. The shorter showDialog overloads resolve string resources and
 * funnel into the ten-argument showDialog, which gets a configured builder from buildDialog,
 * creates the dialog, shows it and hands it back so the caller can later close it through
 * dismissDialog.
 */
package ca.zalbezo.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface

object AlertDialogHelper {
    /**
     * Click handler for the single button added by the resource-based showDialog; cancel fires any
     * cancel listener before dismissing, and the button index is ignored.
     */
    private fun cancelDialog(di: DialogInterface, arg: Int) {
        di.cancel()
    }

    /**
     * Returns the builder unshown so callers can configure more before creating it. The message is
     * set only when StringHelper.isNotEmpty accepts it, so an empty message leaves no message
     * area, while the title and all three buttons are passed through as given.
     */
    @JvmStatic
    fun buildDialog(context: Context?, title: String?, message: String?, cancelable: Boolean,
                    positiveButtonText: String?, positiveButtonOnClickListener: DialogInterface.OnClickListener?,
                    negativeButtonText: String?, negativeButtonOnClickListener: DialogInterface.OnClickListener?,
                    neutralButtonText: String?, neutralButtonOnClickListener: DialogInterface.OnClickListener?): AlertDialog.Builder {
        val alertDialogBuilder = AlertDialog.Builder(context)

        alertDialogBuilder.setTitle(title)
        if (StringHelper.isNotEmpty(message)) {
            alertDialogBuilder.setMessage(message)
        }
        alertDialogBuilder.setCancelable(cancelable)
        alertDialogBuilder.setPositiveButton(positiveButtonText, positiveButtonOnClickListener)
        alertDialogBuilder.setNegativeButton(negativeButtonText, negativeButtonOnClickListener)
        alertDialogBuilder.setNeutralButton(neutralButtonText, neutralButtonOnClickListener)

        return alertDialogBuilder
    }

    /**
     * Does nothing for a null or hidden dialog. The dialog's context must be a ContextWrapper or
     * the cast throws; its base context is checked one level down, and when that is an Activity
     * already finishing, the dismiss is skipped.
     */
    @JvmStatic
    fun dismissDialog(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) {
            val context: Context = (dialog.context as ContextWrapper).baseContext
            if (context is Activity) {
                if (!context.isFinishing) {
                    dialog.dismiss()
                }
            } else {
                dialog.dismiss()
            }
        }
    }

    @JvmStatic
    fun showDialog(context: Context, titleResId: Int, message: String?,
                   cancelable: Boolean, cancelButtonTextResId: Int): AlertDialog {
        val title = context.resources.getString(titleResId)
        return showDialog(context, title, message, cancelable, cancelButtonTextResId)
    }

    /**
     * Shows a dialog whose only button, labelled from the resource, cancels it; negative and
     * neutral buttons get null text and listeners.
     */
    fun showDialog(context: Context, title: String?, message: String?,
                   cancelable: Boolean, cancelButtonTextResId: Int
    ): AlertDialog {
        return showDialog(
            context, title, message, cancelable,
            context.resources.getString(cancelButtonTextResId),
            { d: DialogInterface, a: Int -> cancelDialog(d, a) },
            null,
            null,
            null,
            null
        )
    }

    /**
     * Creates and shows in one step; the returned dialog is already showing.
     */
    @JvmStatic
    fun showDialog(context: Context?, title: String?, message: String?,
                   cancelable: Boolean, positiveButtonText: String?,
                   positiveButtonOnClickListener: DialogInterface.OnClickListener?,
                   negativeButtonText: String?,
                   negativeButtonOnClickListener: DialogInterface.OnClickListener?,
                   neutralButtonText: String?,
                   neutralButtonOnClickListener: DialogInterface.OnClickListener?
    ): AlertDialog {
        val alertDialogBuilder = buildDialog(
            context, title, message, cancelable,
            positiveButtonText, positiveButtonOnClickListener,
            negativeButtonText, negativeButtonOnClickListener,
            neutralButtonText, neutralButtonOnClickListener
        )
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        return alertDialog
    }
}
