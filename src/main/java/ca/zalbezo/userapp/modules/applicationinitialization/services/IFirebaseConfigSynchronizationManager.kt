/*
 * Contract for starting remote config synchronization with process and releasing it with cancel.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

internal interface IFirebaseConfigSynchronizationManager {
    fun cancel()
    fun process()
}
