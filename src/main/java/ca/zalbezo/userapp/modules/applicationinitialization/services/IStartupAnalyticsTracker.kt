/*
 * Contract for recording startup analytics through a single track call.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

internal interface IStartupAnalyticsTracker {
    fun track()
}
