package ca.zalbezo.axle.compose.core.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This function debounces a click to the [action] argument, where the first click is immediately executed,
 * and subsequent clicks within the defined amount of time are ignored, and return no value.
 *
 * @param delayMillis Amount of time to debounce the function.
 * @param scope Optional [CoroutineScope].
 * @param action Function to execute when clicked.
 *
 **/
fun debounce(
    delayMillis: Long = 250L,
    scope: CoroutineScope = MainScope(),
    action: () -> Unit,
): () -> Unit {
    // A non-null job means a click is still being handled or is inside its quiet period.
    var timerJob: Job? = null
    return {
        if (timerJob == null) {
            // Later clicks are dropped until this job clears the field, so the blocked window is
            // the time action() takes plus delayMillis.
            timerJob = scope.launch {
                action()
                delay(delayMillis)
                // Only after this reset is the next click accepted.
                timerJob = null
            }
        }
    }
}
