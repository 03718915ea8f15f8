/*
 * Builds a demo screen whose scaffold shows the toast through its snackbar host slot, with
 * ToastSnackbarHostLambda rendering AxleToast for the scaffold's host state. A button at the top
 * of the column asks the remembered snackbar controller to show a test snackbar with an action
 * label on that same host state. A remembered status string drives the button label. It reads "not
 * shown yet" at first, "Showing" after a click, and then the text of the result passed to
 * onComplete.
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

internal object ToastScaffoldLambda {
    val instance: @Composable () -> Unit = {
        val scaffoldState = rememberScaffoldState()
        val controller = rememberSnackbarController()

        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = ToastSnackbarHostLambda.instance
        ) {
            // padding(it) keeps the surface inside the scaffold's inner padding.
            AxleSurface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                color = AxleTheme.colors.background_01
            ) {
                // Arrangement.Top keeps the button at the top, because the scaffold's host slot
                // places the toast.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // status survives recomposition through remember, and each write updates the
                    // label below.
                    var status by remember { mutableStateOf("not shown yet") }

                    val textResource = "Toast status: $status".asTextResource()
                    // Each click resets status to "Showing" before showing, so the label tracks
                    // the newest request until its onComplete fires.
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
                }
            }
        }
    }
}
