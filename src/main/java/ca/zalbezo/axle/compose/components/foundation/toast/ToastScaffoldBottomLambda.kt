/*
 * Builds a demo screen where a button shows a test snackbar and the toast is drawn in the page
 * content instead of through the scaffold's host slot. The scaffold state and the snackbar
 * controller are both remembered. The same snackbarHostState goes to the controller's showSnackbar
 * call and to the AxleToast at the bottom of the column. The button label reads a remembered
 * status string, which changes to "Showing" on click and then to the text of whatever onComplete
 * receives.
 */
package ca.zalbezo.axle.compose.components.foundation.toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme

internal object ToastScaffoldBottomLambda {
    val instance: @Composable () -> Unit = {
        val scaffoldState = rememberScaffoldState()
        val controller = rememberSnackbarController()

        Scaffold(
            scaffoldState = scaffoldState,
            // The scaffold's own host shows nothing; the toast is drawn inside the column below
            snackbarHost = {
                scaffoldState.snackbarHostState
            }
        ) {
            // padding(it) applies the scaffold's inner padding, so the content stays clear of the
            // scaffold's slots.
            AxleSurface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                color = AxleTheme.colors.background_01
            ) {
                // Arrangement.Bottom pushes the button and toast to the bottom of the surface,
                // with the toast below the button.
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // remember keeps status across recompositions, and each write from onClick or
                    // onComplete recomposes the label.
                    var status by remember { mutableStateOf("not shown yet") }
                    // The label is rebuilt from status on each recomposition.
                    val textResource = "Toast status: $status".asTextResource()

                    // Clicking sets status to "Showing" before the show call starts, so the label
                    // shows the latest request until its onComplete runs.
                    AxlePrimaryButton(
                        text = textResource,
                        onClick = {
                            status = "Showing"
                            controller.showSnackbar(
                                snackbarHostState = scaffoldState.snackbarHostState,
                                message = "Test snackbar",
                                actionLabel = "UNDO",
                                onComplete = {
                                    status = it.toString()
                                }
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    )
                    // AxleToast reads the same host state the controller writes to, so it displays
                    // the snackbar the button requested.
                    AxleToast(snackbarHostState = scaffoldState.snackbarHostState)
                }
            }
        }
    }
}
