/*
 * Shows a short Snackbar on a given parent view, applying the app's background drawable and,
 * inside a CoordinatorLayout, its side and bottom margins.
 */
package ca.zalbezo.ui.utils

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ca.zalbezo.ui.R
import com.google.android.material.snackbar.Snackbar

/**
 * Snack bar helper that uses the app's styles and colors.
 */
object SnackbarUtils {
    /**
     * Shows a snack bar with the specified message using the parent view provided.
     */
    @JvmStatic
    fun showSnackBar(parentView: View?, @StringRes messageId: Int) {
        // With a null parent view nothing is shown and no error is raised.
        parentView?.also { view ->
            val snackbar = Snackbar.make(view, messageId, Snackbar.LENGTH_SHORT)
            val snackbarView = snackbar.view

            // The margins are set only when the Snackbar's layout params come from a
            // CoordinatorLayout; otherwise only the background is changed and the default position
            // is kept.
            if (snackbarView.layoutParams is CoordinatorLayout.LayoutParams) {
                val padding = snackbarView.context.resources.getDimensionPixelSize(R.dimen.ui_content_padding)
                val bottomPadding = snackbarView.context.resources.getDimensionPixelSize(R.dimen.ui_snackbar_bottom_margin)
                val params: ViewGroup.MarginLayoutParams = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
                // Content padding goes on left and right, the Snackbar bottom margin below, and
                // the top margin is 0.
                params.setMargins(padding, 0, padding, bottomPadding)
                snackbarView.layoutParams = params
            }

            snackbarView.setBackgroundResource(R.drawable.ui_snackbar_background)
            snackbar.show()
        }
    }
}
