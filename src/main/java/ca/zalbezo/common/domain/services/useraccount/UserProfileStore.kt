/*
 * Holds the cached Profile that FetchProfileUseCase stores or clears.
 */
package ca.zalbezo.common.domain.services.useraccount

interface UserProfileStore {
    fun getProfile(): Profile?
    fun storeProfile(profile: Profile?)
    fun clearProfile()
}
