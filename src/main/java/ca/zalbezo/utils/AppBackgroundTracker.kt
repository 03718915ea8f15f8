package ca.zalbezo.utils

import ca.zalbezo.utils.time.TimeUtils

/**
 * Object for tracking an app going to background and coming back to foreground
 */
object AppBackgroundTracker {
    /**
     * Contains the info needed to track an app going to background and coming back to foreground
     *
     * @param[name] Name of what is doing the tracking
     * @param[newSessionThreshold] If app is backgrounded longer than this time,
     *                             then it is considered to be a new session when app comes to foreground
     */
    data class Key(
        val name: String,
        val newSessionThreshold: Long
    )

    /** Maps a Key to the time when app last went to background */
    private val lastBackgroundTimes = hashMapOf<Key, Long>()

    /**
     * Determines if app will be a new session after app goes from foreground to background to foreground
     * and updates background time
     * @param[key] The Key object that includes threshold for long enough background to be new session
     * @return If new session, true, else false
     */
    fun isNewSession(key: Key): Boolean {
        /**
         * With no earlier record the last time counts as 0, so the first call for a key is always
         * a new session for any threshold below the current time.
         */
        val lastBgTimeMs = lastBackgroundTimes[key] ?: 0L
        val now = TimeUtils.now()
        /**
         * Reading also stores now, so a second call right after returns false even without a
         * background record in between.
         */
        lastBackgroundTimes[key] = now
        /**
         * Example: backgrounded at 1000 ms, back at 4000 ms with a 2000 ms threshold gives 3000 >
         * 2000, a new session; exactly the threshold is not.
         */
        return (now - lastBgTimeMs) > key.newSessionThreshold
    }

    /**
     * Records the time app goes to background. Later, call [isNewSession] to determine if new session
     * @param[key] The Key object that has the configuration for lookup
     */
    fun recordAppGoesToBackgroundTime(key: Key) {
        lastBackgroundTimes[key] = TimeUtils.now()
    }
}
