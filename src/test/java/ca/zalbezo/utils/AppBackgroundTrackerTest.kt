/*
 * Checks that a key with no recorded background time counts as a new session, and that a key just
 * sent to background, within its 60-second threshold, does not.
 */
package ca.zalbezo.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppBackgroundTrackerTest {
    @Test
    fun newSessionOnlyAfterThresholdSinceBackground() {
        val key = AppBackgroundTracker.Key("test", 60_000L)
        assertTrue(AppBackgroundTracker.isNewSession(key))
        AppBackgroundTracker.recordAppGoesToBackgroundTime(key)
        assertFalse(AppBackgroundTracker.isNewSession(key))
    }
}
