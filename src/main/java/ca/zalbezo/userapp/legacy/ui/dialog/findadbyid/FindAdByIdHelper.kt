/*
 * Shows the find-ad-by-ID dialog in a ComposeView and binds it to a view model. The first function
 * marks the dialog visible and supplies a find action: with valid IDs it starts a vehicle fetch,
 * otherwise it shows a toast. The second function draws the dialog from the view model's state.
 */
package ca.zalbezo.userapp.legacy.ui.dialog.findadbyid

import android.app.Activity
import android.widget.Toast

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.zalbezo.axle.compose.core.ComposeView
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.legacy.util.FetchVehicleTask

fun showFindAdByIdDialog(viewModel: FindAdByIdViewModelDefault, composeView: ComposeView, activity: Activity) {
    // Sets the visibility flag so the dialog shows again after an earlier dismiss has hidden it.
    viewModel.onShowDialog()
    showFindAdByIdDialogCompose(viewModel, composeView) {
        when (viewModel.areIDsValid()) {
            // The IDs are read when the button is clicked, and the foreign ID is passed before the
            // source ID.
            true -> FetchVehicleTask().execute(
                activity,
                viewModel.uiStateFlow.value.foreignID,
                viewModel.uiStateFlow.value.sourceID,
                AdLocationHelper.AdLocation.NOT_SPECIFIED)
            false -> Toast.makeText(activity, "Invalid IDs", Toast.LENGTH_SHORT).show()
        }
    }
}

fun showFindAdByIdDialogCompose(viewModel: FindAdByIdViewModelDefault, composeView: ComposeView, findAd: () -> Unit) {
    // The composition stays alive until the view tree's lifecycle is destroyed, so the dialog
    // survives its view being detached.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent {
        val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
        // When the flag is false nothing is composed, so a dismiss removes the dialog from the
        // screen.
        if (uiState.value.dialogVisible) {
            FindAdByIdDialog(
                uiState = uiState.value,
                onEditSourceID = viewModel::onEditSourceID,
                onEditForeignID = viewModel::onEditForeignID,
                onResetClicked = viewModel::onResetClicked,
                onDismissRequested = viewModel::onDismissDialog,
                onFindAdClicked = findAd
            )
        }
    }
}
