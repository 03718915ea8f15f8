/*
 * Checks that setOnSafeClickListener passes on only the first of two clicks made back to back. The
 * second performClick comes at once, within the listener's guard interval, so the counter stays at
 * 1.
 */
package ca.zalbezo.ui.utils

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnSafeClickListenerTest {
    @Test
    fun secondClickWithinASecondIsIgnored() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setOnSafeClickListener { clicks++ }

        view.performClick()
        view.performClick()

        assertEquals(1, clicks)
    }
}
