/*
 * Queues runnable on the main looper; it runs later, even when called from main.
 */
package ca.zalbezo.utils.delegates

import android.os.Handler
import android.os.Looper

fun runOnUiThread(runnable: () -> Unit) {
    Handler(Looper.getMainLooper()).post(runnable)
}
