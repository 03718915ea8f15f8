/*
 * Calls syncUserProfileAndUpdateUI only when the fragment's profile flag is true, resetting it
 * atomically so one set causes one sync.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

class ProfileSyncTrigger(private val fragment: MyGarageFragment) {
    suspend fun invokeWithBoolean(value: Boolean) {
        if (fragment._shouldWeGetProfileData.compareAndSet(true, false)) {
            fragment.syncUserProfileAndUpdateUI()
        }
    }
}
