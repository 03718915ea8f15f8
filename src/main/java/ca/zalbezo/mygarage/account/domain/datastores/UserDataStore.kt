/*
 * Contract for loading and saving the user's profile. Both calls suspend and wrap their outcome in
 * Result.
 */
package ca.zalbezo.mygarage.account.domain.datastores

import ca.zalbezo.network.features.profile.ProfileGetResponse
import ca.zalbezo.network.features.profile.ProfileUpdateRequest

interface UserDataStore {

    suspend fun fetchUser(): Result<ProfileGetResponse>
    suspend fun updateUser(request: ProfileUpdateRequest): Result<Unit>
}
