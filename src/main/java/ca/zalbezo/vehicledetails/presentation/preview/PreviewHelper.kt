/*
 * Composes the heavy content only while the data state is ResultsReady, and shows a skeleton at
 * minimum touch-target height on top of it. A remembered flag controls the skeleton. A launched
 * effect clears it after 100 ms, and the skeleton then fades out, though it appears with no enter
 * animation.
 */
package ca.zalbezo.vehicledetails.presentation.preview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.states.DataState
import kotlinx.coroutines.delay

@Composable
fun PreviewHelper(
    dataState: DataState,
    heavyContent: @Composable () -> Unit
) {
    // The skeleton stays visible until the content has had a moment to compose, then fades out.
    val showSkeleton = remember { mutableStateOf(true) }

    if (dataState == DataState.ResultsReady) {
        heavyContent()

        // Keyed on Unit, so it starts once when this branch enters composition. Nothing sets the
        // flag back to true, so the skeleton stays hidden even if the state later leaves
        // ResultsReady.
        LaunchedEffect(Unit) {
            delay(100)
            showSkeleton.value = false
        }
    }

    AnimatedVisibility(
        visible = showSkeleton.value,
        enter = EnterTransition.None,
        exit = fadeOut(),
    ) {
        Skeleton(Modifier.height(AxleTheme.dimensions.minimumTouchTargetSize))
    }
}
