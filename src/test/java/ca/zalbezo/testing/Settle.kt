/*
 * Polls a condition while stepping the main looper, giving other threads real time between steps.
 */
package ca.zalbezo.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until [until] gives a value, for 10 s at most; null if it never does. */
fun <T> settle(until: () -> T?): T? {
    val end = System.currentTimeMillis() + 10_000
    // Checked once before any waiting, so a value that is already there comes back at once.
    var t = until()
    while (t == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Real sleep lets work off the main looper, such as network replies, move on between
        // looper steps.
        Thread.sleep(30)
        t = until()
    }
    return t
}
