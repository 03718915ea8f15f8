/*
 * Contract for holding, replacing and clearing the current user profile.
 */
package ca.zalbezo.common.domain.services.user_account

interface UserProfileStore {

    val profile: Profile?

    fun clearProfile()

    fun storeProfile(profile: Profile?)

}
