/*
 * Implements UserDataStore by passing both calls straight to UsersEndpoint.
 */
package ca.zalbezo.mygarage.account.data

import ca.zalbezo.mygarage.account.domain.datastores.UserDataStore
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import ca.zalbezo.network.features.profile.ProfileGetResponse
import ca.zalbezo.network.features.profile.ProfileUpdateRequest

class UserDataStoreCat(
    private val endpoint: UsersEndpoint
) : UserDataStore {

    override suspend fun fetchUser(): Result<ProfileGetResponse> {
        return endpoint.get()
    }

    override suspend fun updateUser(request: ProfileUpdateRequest): Result<Unit> {
        // map drops the update response body and keeps only success as Unit. A failure passes
        // through unchanged.
        return endpoint.update(request).map { Unit }
    }

}
