/*
 * Runs delegate once after delay milliseconds on its own Timer, whose thread is cancelled after
 * the run or when the task is cancelled.
 */
package ca.zalbezo.utils.delegates

import java.util.Timer
import java.util.TimerTask

fun delayed(
    delay: Long,
    delegate: () -> Unit,
): TimerTask = Timer().let { timer ->
    object : TimerTask() {
        override fun run() {
            try {
                delegate()
            } finally {
                timer.cancel()
            }
        }

        override fun cancel(): Boolean = super.cancel().also { timer.cancel() }
    }.also {
        timer.schedule(it, delay)
    }
}
