package ca.zalbezo.common.presentation.commands

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import ca.zalbezo.axle.compose.components.foundation.toast.SnackbarController
import ca.zalbezo.common.R
import ca.zalbezo.common.presentation.composables.StringRes
import ca.zalbezo.common.presentation.composables.getString

/**
 * Represents a command to display a Toast message on top of the UI.
 * if [actionRes] is passed, a button will be added to the Toast with given Action.
 * [onAction] will be called when the Toast action is tapped.
 */
data class CommandToast(
    val messageRes: StringRes,
    val actionRes: StringRes? = null,
    val onDismiss: (() -> Unit)? = null,
    val onAction: (() -> Unit)? = null
) : Command {

    /**
     * Shared instances with no callbacks, so equality compares only the message resource.
     */
    companion object {
        val genericError = CommandToast(
            messageRes = StringRes(R.string.error_generic)
        )

        val noNetworkError = CommandToast(
            messageRes = StringRes(R.string.error_no_network)
        )
    }

    /**
     * Resolves resources at display time, so the text follows the current configuration of the
     * given Context.
     */
    fun showWith(
        context: Context,
        scaffoldState: ScaffoldState,
        snackbarController: SnackbarController
    ) {

        val message = context.resources.getString(this.messageRes)
        // Null when actionRes is null, so the snackbar is shown with no action button.
        val actionLabel = this.actionRes?.let { context.resources.getString(this.actionRes) }

        snackbarController.showSnackbar(
            snackbarHostState = scaffoldState.snackbarHostState,
            message = message,
            actionLabel = actionLabel
        ) { snackbarResult ->
            if (snackbarResult == SnackbarResult.ActionPerformed) {
                // Only ActionPerformed triggers onAction; a dismissed snackbar runs onDismiss.
                onAction?.invoke()
            } else if (snackbarResult == SnackbarResult.Dismissed) {
                onDismiss?.invoke()
            }
        }
    }
}
