/*
 * Checks ATAsyncTask's lifecycle callbacks and its isTaskAlive tracking. Task records each
 * callback in events and returns double its input, while a latch holds doInBackground so the task
 * can be seen alive as it runs. Results and cancellation reach the callbacks through the main
 * looper, so each test idles the looper before reading events.
 */
package ca.zalbezo.userapp.legacy.util

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ATAsyncTaskTest {
    private class Task(private val gate: CountDownLatch) : ATAsyncTask<Int, Void, Int>() {
        val events = mutableListOf<String>()
        override fun onPreExecute() { events += "pre" }
        /**
         * Waits at most 5 seconds on the gate, then returns twice the first parameter; 21 gives
         * 42.
         */
        override fun doInBackground(vararg params: Int?): Int { gate.await(5, TimeUnit.SECONDS); return params[0]!! * 2 }
        override fun onPostExecute(result: Int?) { events += "post $result" }
        override fun onCancelled(result: Int?) { events += "cancelled" }
    }

    @Test
    fun resultReachesMainThreadAndTaskEnds() {
        val gate = CountDownLatch(1)
        val task = Task(gate)
        task.execute(21)
        // The task is still blocked on the gate at this point, so it counts as alive.
        assertTrue(ATAsyncTask.isTaskAlive(task))
        gate.countDown()
        task.get(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("pre", "post 42"), task.events)
        assertFalse(ATAsyncTask.isTaskAlive(task))
    }

    @Test
    fun taskCancelledBeforeItRunsCallsOnCancelledInsteadOfPost() {
        val held = mutableListOf<Runnable>()
        val task = Task(CountDownLatch(0))
        // The executor only stores the runnable, so no background work runs before the cancel.
        // onPreExecute has already run on the calling thread.
        task.executeOnExecutor({ held += it }, 1)
        task.cancel(false)
        // Running the held runnable now does the background work, but because the task is
        // cancelled, the result goes to onCancelled instead of onPostExecute.
        held.single().run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("pre", "cancelled"), task.events)
        assertFalse(ATAsyncTask.isTaskAlive(task))
    }
}
