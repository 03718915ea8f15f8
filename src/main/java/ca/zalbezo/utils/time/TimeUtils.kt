/*
 * Gives the current time as epoch milliseconds and today's calendar date in a given time zone,
 * both read from the system clock.
 */
package ca.zalbezo.utils.time

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

object TimeUtils {
    /** Current time in epoch milliseconds. */
    fun now(): Long = System.currentTimeMillis()

    fun localDateNow(timeZone: TimeZone): LocalDate = Clock.System.todayIn(timeZone)
}
