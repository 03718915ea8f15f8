/*
 * Describes a snackbar event whose message and optional action label are string resources, with
 * optional callbacks for the action and for dismissal. showWith resolves the strings from a
 * context and hands them to the snackbar controller with a result callback.
 */
package ca.zalbezo.common.presentation.events

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import ca.zalbezo.axle.compose.components.foundation.toast.SnackbarController
import ca.zalbezo.common.R
import ca.zalbezo.common.presentation.composables.StringRes
import ca.zalbezo.common.presentation.composables.getString

data class EventToast(
    val messageRes: StringRes,
     val actionRes: StringRes? = null,
     val onDismiss: (() -> Unit)? = null,
     val onAction: (() -> Unit)? = null,
) : Event {

    /**
     * Strings are resolved from the passed context's resources at show time. actionName stays null
     * when actionRes is absent.
     */
    fun showWith(context: Context, scaffoldState: ScaffoldState, snackbarController: SnackbarController) {
        val message = context.resources.getString(messageRes)
        val actionName = actionRes?.let { context.resources.getString(it) }

        // onAction runs when the snackbar result is ActionPerformed; a dismissed snackbar runs
        // onDismiss.
        snackbarController.showSnackbar(scaffoldState.snackbarHostState, message, actionName, { snackbarResult ->
            if(snackbarResult == SnackbarResult.ActionPerformed){
                onAction?.invoke()
            } else if (snackbarResult == SnackbarResult.Dismissed) {
                onDismiss?.invoke()
            }
        })
    }

    /**
     * Shared presets that have only a message, with no action label and no callbacks.
     */
    companion object {
        val genericError = EventToast(
            messageRes = StringRes(R.string.error_generic)
        )

        val noNetworkError = EventToast(
            messageRes = StringRes(R.string.error_no_network)
        )
    }

}
