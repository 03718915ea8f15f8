/*
 * Builds the account deletion flow in Compose: a modal that steps from an explanation screen to a
 * confirmation screen, and a success dialog shown once the account is deleted. AccountDeleteView
 * only reads its two flags and forwards taps to the caller's callbacks, so the caller owns all
 * state and the actual deletion. The two screens live in a nav graph private to the modal, and the
 * confirmation screen turns each EventToast arriving on Events into a snackbar. The flags are
 * checked independently, so the modal and the success dialog can both be shown at once if both are
 * true.
 */
package ca.zalbezo.my_garage.account_delete.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import ca.zalbezo.axle.compose.components.common.dialog.AlertDialog
import ca.zalbezo.axle.compose.components.common.modal.ModalDefault
import ca.zalbezo.axle.compose.components.common.navigation.NavHostDefault
import ca.zalbezo.axle.compose.components.common.navigation.NavigationProperties
import ca.zalbezo.axle.compose.components.common.navigation.NavigationType
import ca.zalbezo.axle.compose.components.common.navigation.ScaffoldDefault
import ca.zalbezo.axle.compose.components.common.navigation.ScaffoldType
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.components.foundation.toast.rememberSnackbarController
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.my_garage.R

/**
 * Route keys of the modal's own nav graph; the composable registrations and the navigate call must
 * use the same strings, or navigation to the second step fails.
 */
private const val routeAccountDelete = "ROUTE_ACCOUNT_DELETE"
private const val routeAccountDeleteConfirmation = "ROUTE_ACCOUNT_DELETE_CONFIRMATION"

@Composable
fun AccountDeleteView(
    events: Events,
    showModal: Boolean,
    isAccountDeleted: Boolean,
    onDismissRequest: () -> Unit,
    onDeleteAccount: () -> Unit,
    onDeleteAccountConfirmHide: () -> Unit,
    dispatchSilentSignOut: () -> Unit
) {
    if (showModal) {
        AccountDeleteModal(
            events = events,
            onDismissRequest = onDismissRequest,
            onDeleteAccount = onDeleteAccount
        )
    }
    // While isAccountDeleted stays true, LaunchedEffect(Unit) runs the silent sign-out once when
    // it enters composition and does not repeat it on recomposition; if the flag turns false and
    // then true again, it runs again.
    if (isAccountDeleted) {
        LaunchedEffect(Unit) {
            dispatchSilentSignOut()
        }
        // The dialog offers only the OK button, which reports back through
        // onDeleteAccountConfirmHide; the caller must clear isAccountDeleted for it to disappear.
        AccountDeleteConfirmationDialog(onDeleteAccountConfirmHide)
    }
}

@Composable
fun AccountDeleteConfirmationDialog(
    onDeleteAccountConfirmHide: () -> Unit
) {
    AlertDialog(
        description = R.string.delete_account_success_description.asTextResource(),
        confirmButton = {
            AxleTextLink(
                text = android.R.string.ok.asTextResource(),
                onClick = onDeleteAccountConfirmHide,
            )
        },
        title = R.string.delete_account_success.asTextResource()
    )
}

@Composable
private fun AccountDeleteModal(
    events: Events,
    onDismissRequest: () -> Unit,
    onDeleteAccount: () -> Unit
) {
    ModalDefault(
        onDismiss = onDismissRequest,
        content = {
            val controller = rememberNavController()
            NavHostDefault(
                navController = controller,
                startDestination = routeAccountDelete
            ) {
                composable(routeAccountDelete) {
                    AccountDelete(
                        controller = controller,
                        onDismissRequest = onDismissRequest
                    )
                }
                // Reached only through the Next button of the first step.
                composable(routeAccountDeleteConfirmation) {
                    AccountDeleteConfirmation(
                        events = events,
                        controller = controller,
                        onDeleteAccount = onDeleteAccount
                    )
                }
            }
        }
    )
}

@Composable
internal fun AccountDelete(
    controller: NavHostController,
    onDismissRequest: () -> Unit
) {
    // The Close icon ends the whole flow through onDismissRequest instead of popping the back
    // stack.
    ScaffoldDefault(
        properties = NavigationProperties(
            navigationType = NavigationType.Close,
            onNavigationClick = onDismissRequest
        ),
        type = ScaffoldType.Clean
    ) {
        ContentLayout {
            AxleText(
                text = R.string.delete_account.asTextResource(),
                style = AxleTheme.typography.displaySmall
            )
            AxleText(
                text = R.string.delete_account_description.asTextResource(),
                style = AxleTheme.typography.body
            )
            // Pushes the confirmation step onto the modal's controller, so Back on that step
            // returns here.
            AxlePrimaryButton(
                text = R.string.next.asTextResource(),
                onClick = { controller.navigate(routeAccountDeleteConfirmation) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
internal fun AccountDeleteConfirmation(
    events: Events,
    controller: NavHostController,
    onDeleteAccount: () -> Unit
) {
    // Both are remembered so the scaffold and the event collector below share the same instances
    // across recompositions.
    val scaffoldState = rememberScaffoldState()
    val snackbarController = rememberSnackbarController()

    ScaffoldDefault(
        properties = NavigationProperties(
            navigationType = NavigationType.Back,
            onNavigationClick = { controller.popBackStack() }
        ),
        type = ScaffoldType.Clean,
        state = scaffoldState,
        snackbarHost = { SnackbarHost(it) }
    ) {
        val context = LocalContext.current

        // Collection is keyed on the context, restarts if it changes and is cancelled when this
        // step leaves composition, so toasts are shown only while the confirmation step is
        // displayed; events other than EventToast are ignored.
        LaunchedEffect(key1 = context) {
            events.flow.collect { event ->
                if (event is EventToast) {
                    event.showWith(
                        context = context,
                        scaffoldState = scaffoldState,
                        snackbarController = snackbarController
                    )
                }
            }
        }

        ContentLayout {
            AxleText(
                text = R.string.delete_account_confirmation_title.asTextResource(),
                style = AxleTheme.typography.displaySmall
            )
            AxleText(
                text = R.string.delete_account_confirmation_description.asTextResource(),
                style = AxleTheme.typography.body
            )
            AxlePrimaryButton(
                text = R.string.delete_account_confirmation_action.asTextResource(),
                onClick = { onDeleteAccount() },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
private fun ContentLayout(content: @Composable ColumnScope.() -> Unit) {
    // Pads 16 at the sides and the bottom but not the top, which is left to the scaffold, and
    // spaces children 16 apart.
    Column(
        modifier = Modifier
            .padding(horizontal = AxleTheme.dimensions.space16)
            .padding(bottom = AxleTheme.dimensions.space16),
        verticalArrangement = Arrangement.spacedBy(AxleTheme.dimensions.space16),
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

/**
 * Renders the first step alone with a bare nav controller, outside the modal.
 */
@Preview
@Composable
private fun PreviewAccountDelete() {
    AxleTheme {
        AccountDelete(
            controller = rememberNavController(),
            onDismissRequest = {}
        )
    }
}

@Preview
@Composable
private fun PreviewAccountDeleteConfirmation() {
    // Renders the confirmation step alone; with no toasts emitted on the fresh Events, the
    // collector just waits.
    AxleTheme {
        // A fresh Events so the preview can compose.
        AccountDeleteConfirmation(
            events = Events(),
            controller = rememberNavController(),
            onDeleteAccount = {}
        )
    }
}
