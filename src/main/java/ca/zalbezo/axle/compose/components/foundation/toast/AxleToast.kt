/*
 * Builds Axle toasts on Material's snackbar queue. AxleToast places a SnackbarHost and draws each
 * queued SnackbarData with AxleToastView, which shows the message, an optional action link, a
 * close button and a progress bar that fills over duration milliseconds. When the bar is full, the
 * view dismisses its snackbar. The show extension always asks for Indefinite duration, so this
 * timer or a tap is what ends each toast. The previews use the same view, one through a real host
 * state and two with fake data.
 */
package ca.zalbezo.axle.compose.components.foundation.toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.components.foundation.internal.toastTextLinkColors
import ca.zalbezo.axle.compose.core.AxleTheme
import kotlinx.coroutines.launch

/**
 * Place AxleToast where toasts should appear and call show on the same SnackbarHostState. duration
 * sets the timer for every toast this host draws and is 3000 ms by default.
 */
@Composable
public fun AxleToast(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    duration: Int = 3000,
) {
    // The caller's modifier goes on the host, so it positions the one slot that all toasts share.
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier,
    ) {
        // it is the SnackbarData currently shown. The view's own modifier stays empty because the
        // host already carries the caller's modifier.
        AxleToastView(
            data = it,
            modifier = Modifier,
            duration = duration,
        )
    }
}

/**
 * Draws one toast for data and owns its timer. data is expected to come from a SnackbarHost, so
 * dismiss and performAction resume the showSnackbar call waiting on it. duration is in
 * milliseconds.
 */
@Composable
internal fun AxleToastView(
    data: SnackbarData,
    modifier: Modifier = Modifier,
    duration: Int = 3000,
) {
    // Padding of 8.dp on the left, right and bottom, with none on top, insets the card within its
    // slot. contentColor matches the tint of the close icon.
    AxleSurface(
        shape = AxleTheme.shapes.radius_soft,
        modifier = modifier.padding(
            start = 8.dp,
            end = 8.dp,
            bottom = 8.dp,
        ),
        color = AxleTheme.colors.background_03,
        contentColor = AxleTheme.colors.text_on_color,
        elevation = 6.dp,
    ) {
        // Progress runs linearly from 0 to 1 over duration milliseconds, so 3000 takes three
        // seconds.
        val progressAnim = remember { Animatable(0f) }
        // Holds the measured bar width in pixels, which is 0 until the first layout. The
        // graphicsLayer lambda reads it together with the progress to slide the bar, e.g. width
        // 1000 at progress 0.25 gives translationX -750, so a quarter of the bar shows.
        var width by remember { mutableIntStateOf(0) }
        // derivedStateOf makes the check above recompose only when the expired flag flips, not on
        // every animation frame.
        val timeExpired by remember { derivedStateOf { progressAnim.value == 1f } }
        // The constant key starts the timer once per composition of this view. A new SnackbarData
        // from the host creates a new view, so each toast gets a fresh timer. Changing duration
        // mid-animation does not restart it.
        LaunchedEffect(key1 = "progressAnim") {
            // animateTo suspends until the value reaches 1f. If the view leaves composition first,
            // for example after a tap dismisses the toast, the effect is cancelled and the
            // animation stops.
            progressAnim.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = duration,
                    easing = LinearEasing,
                ),
            )
        }
        // Inside a Box, the bar is drawn over the bottom of the content row rather than below it,
        // so it adds no height.
        Box(contentAlignment = Alignment.TopStart) {
            // SpaceBetween keeps the message at the start and the action and close controls at the
            // end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The message uses the caption style in medium weight, inset 16.dp on each side;
                // the action link uses the same caption style in bold.
                AxleText(
                    text = data.message.asTextResource(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = AxleTheme.typography.caption.copy(
                        fontWeight = FontWeight.Medium,
                    ),
                )
                // Groups the optional action link with the close button so they stay together at
                // the end.
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The action link appears only when the snackbar has a label. Tapping it makes
                    // showSnackbar return ActionPerformed.
                    data.actionLabel?.let { actionLabel ->
                        AxleTextLink(
                            text = actionLabel.asTextResource(),
                            onClick = { data.performAction() },
                            colors = toastTextLinkColors(),
                            style = AxleTheme.typography.caption.copy(
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                    // Closing by hand reports Dismissed, the same result as when the timer runs
                    // out.
                    IconButton(
                        onClick = { data.dismiss() },
                        content = {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = null,
                                tint = AxleTheme.colors.text_on_color,
                            )
                        },
                    )
                }
            }
            // Progress bar that slides in from the left as the timer runs
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .align(Alignment.BottomStart)
                    .onGloballyPositioned { width = it.size.width }
                    .graphicsLayer { translationX = -width + width * progressAnim.value }
                    .background(AxleTheme.colors.secondary),
            )
        }

        // Dismissing once the bar reaches 1f ends the host's showSnackbar call with
        // SnackbarResult.Dismissed. Without this, toasts shown through show() would stay on screen
        // until the close button is tapped.
        if (timeExpired) data.dismiss()
    }
}

/**
 * A button launches show on a remembered host state, so this preview runs the full queue, timer
 * and dismiss path.
 */
@Preview(
    name = "Toast as coordinator",
    group = "Toast on Scaffold",
)
@Composable
private fun AxleToastCoordinatorPreview() {
    AxleTheme {
        // Both the host state and the scope are remembered, so every tap feeds one queue and the
        // launched show calls outlive the click that started them.
        val snackbarHostState = remember { SnackbarHostState() }
        val coroutineScope = rememberCoroutineScope()
        // Inside this Column, the toast sits below the button instead of overlaying it.
        Column {
            Button(
                onClick = {
                    coroutineScope.launch {
                        // Toasts are queued by the host, and each one waits until the one before
                        // it is dismissed.
                        snackbarHostState.show("This is a Toast")
                    }
                },
            ) {
                Text("Show")
            }
            // This uses the default 3000 ms, so each toast is dismissed three seconds after it
            // appears and the next queued one follows.
            AxleToast(
                snackbarHostState = snackbarHostState,
            )
        }
    }
}

/**
 * Shows the toast below a Scaffold top app bar, fed fake SnackbarData rather than a host state.
 */
@Preview(
    name = "Toast as overlay",
    group = "Toast on Scaffold",
)
@Composable
private fun AxleToastOverlayPreview() {
    AxleTheme {
        Surface {
            // Only the top content padding is applied, which places the toast right under the app
            // bar.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { Text("Toast on Scaffold") },
                    )
                },
            ) { contentPadding ->
                Column(modifier = Modifier.padding(top = contentPadding.calculateTopPadding())) {
                    // This fake SnackbarData has empty dismiss and performAction, so after the
                    // timer ends this preview keeps showing the toast.
                    AxleToastViewPreview(
                        data = object : SnackbarData {
                            // These are constant values; the non-null action label makes the view
                            // draw its action link.
                            override val message: String
                                get() = "Toast as an overlay"
                            override val actionLabel: String
                                get() = "Action"
                            // AxleToastView never reads duration; its timer comes from its own
                            // duration parameter.
                            override val duration: SnackbarDuration
                                get() = SnackbarDuration.Indefinite
                            override fun dismiss() {}
                            override fun performAction() {}
                        },
                    )
                }
            }
        }
    }
}

/**
 * A standalone toast preview with data from ToastPreviewProvider, one preview per value it yields.
 * The overlay preview also calls it directly with its own data, and the timer uses the default
 * 3000 ms.
 */
@Preview(
    name = "Toast",
    group = "Toast",
)
@Composable
private fun AxleToastViewPreview(
    @PreviewParameter(ToastPreviewProvider::class) data: SnackbarData,
) {
    AxleTheme {
        // AxleSurface supplies a background_01 backdrop and a text_primary content colour behind
        // the toast card.
        AxleSurface {
            AxleToastView(data = data)
        }
    }
}

/**
 * Every toast is shown with SnackbarDuration.Indefinite, so the host never times it out on its
 * own; AxleToastView's progress timer is what dismisses it, and a caller that wants an action
 * result must wait for that dismissal or a tap.
 */
public suspend fun SnackbarHostState.show(
    message: String,
    actionLabel: String? = null,
): SnackbarResult = showSnackbar(
    message = message,
    actionLabel = actionLabel,
    duration = SnackbarDuration.Indefinite,
)
