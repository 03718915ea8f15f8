/*
 * Shows CommandToast through a real SnackbarHostState and checks three things: the message and
 * action label resolve from string resources, onAction runs only when the action is taken, and the
 * shared error toast has no action. The controller's scope is Unconfined, so each show puts the
 * snackbar in the host state before showWith returns.
 */
package ca.zalbezo.common.presentation.commands

import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import ca.zalbezo.axle.compose.components.foundation.toast.SnackbarController
import ca.zalbezo.common.R
import ca.zalbezo.common.presentation.composables.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommandToastTest {

    private val context = RuntimeEnvironment.getApplication()
    private val hostState = SnackbarHostState()
    private val scaffoldState = ScaffoldState(DrawerState(DrawerValue.Closed), hostState)
    private val controller = SnackbarController(CoroutineScope(Dispatchers.Unconfined))

    @Test
    fun showsTheResolvedMessageAndRunsOnActionOnlyWhenTheActionIsTaken() {
        var actions = 0
        // copy swaps in a counting onAction but keeps both texts.
        val toast = CommandToast(StringRes(R.string.error_generic), StringRes(R.string.error_no_network)) { }
            .copy(onAction = { actions++ })

        toast.showWith(context, scaffoldState, controller)
        val shown = hostState.currentSnackbarData!!
        assertEquals(context.getString(R.string.error_generic), shown.message)
        assertEquals(context.getString(R.string.error_no_network), shown.actionLabel)
        // Dismissing the snackbar does not count as taking the action.
        shown.dismiss()
        assertEquals(0, actions)

        // A second show is needed because the first snackbar was dismissed.
        toast.showWith(context, scaffoldState, controller)
        hostState.currentSnackbarData!!.performAction()
        assertEquals(1, actions)
    }

    @Test
    fun sharedErrorToastsHaveNoActionButton() {
        CommandToast.genericError.showWith(context, scaffoldState, controller)
        // A null label means the snackbar shows no action button.
        assertNull(hostState.currentSnackbarData!!.actionLabel)
    }
}
