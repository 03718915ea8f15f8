/*
 * Shows Material snackbars and remembers the most recently shown one so it can be dismissed later.
 * Both showSnackbar overloads build a long snackbar, switch it to indefinite when an action label
 * and listener are both given, show it and store a weak reference; showError adds a red background
 * and white action text.
 */
package ca.zalbezo.utils

import android.graphics.Color
import android.view.View
import android.widget.TextView
import ca.zalbezo.utils.android.R
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

object SnackBarHelper {

    /**
     * Weak, so a remembered snackbar whose view is gone can still be collected; only the latest
     * shown one is tracked.
     */
    private var currentSnackbarRef : WeakReference<Snackbar>? = null

    @JvmStatic
    fun dismissCurrentSnackbar() {
        if (currentSnackbarRef?.get()?.isShown == true) {
            currentSnackbarRef?.get()?.dismiss()
        }
    }

    @JvmStatic
    fun showError(
        parentView: View?,
        error: String,
        actionText: String?,
        action: View.OnClickListener?
    ): Snackbar? {
        // Returns null instead of showing anything when there is no view, context or resources to
        // resolve the red colour from.
        return if (parentView == null || parentView.context == null || parentView.context.resources == null) {
            null
        } else showSnackbar(
            parentView, error,
            AndroidUtils.getColor(parentView.context, R.color.trader_red),
            actionText, Color.WHITE, action
        )
    }

    @JvmStatic
    fun showSnackbar(
        parentView: View,
        message: String,
        actionText: String?,
        action: View.OnClickListener?
    ): Snackbar {
        val snackbar: Snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG)
        if (actionText != null && action != null) {
            // With an action, the snackbar must stay until dismissed, so the long timeout is
            // replaced.
            snackbar.duration = Snackbar.LENGTH_INDEFINITE
            snackbar.setAction(actionText, action)
        }
        snackbar.show()
        currentSnackbarRef = WeakReference(snackbar)
        return snackbar
    }

    @JvmStatic
    fun showSnackbar(
        parentView: View,
        message: String,
        backgroundColor: Int,
        actionText: String?,
        actionTextColor: Int,
        action: View.OnClickListener?
    ): Snackbar {
        val snackbar: Snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG)
        if (actionText != null && action != null) {
            snackbar.duration = Snackbar.LENGTH_INDEFINITE
            snackbar.setActionTextColor(actionTextColor)
            snackbar.setAction(actionText, action)
        }
        snackbar.view.setBackgroundColor(backgroundColor)
        val textView = snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        // Lets long messages wrap across up to seven lines.
        textView.maxLines = 7
        snackbar.show()
        currentSnackbarRef = WeakReference(snackbar)
        return snackbar
    }
}
