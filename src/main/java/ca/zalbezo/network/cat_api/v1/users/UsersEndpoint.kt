/*
 * Declares four profile operations for the current user: create, delete, get and update. Each is a
 * suspend call that returns a Result, so callers receive success or failure as a value. Delete and
 * get take no arguments.
 */
package ca.zalbezo.network.cat_api.v1.users

import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.features.profile.ProfileCreateRequest
import ca.zalbezo.network.features.profile.ProfileCreateResponse
import ca.zalbezo.network.features.profile.ProfileGetResponse
import ca.zalbezo.network.features.profile.ProfileUpdateRequest
import ca.zalbezo.network.features.profile.ProfileUpdateResponse

interface UsersEndpoint : CatApi.Endpoint {
    suspend fun create(createRequest: ProfileCreateRequest): Result<ProfileCreateResponse>
    suspend fun delete(): Result<Unit>
    suspend fun get(): Result<ProfileGetResponse>
    suspend fun update(updateRequest: ProfileUpdateRequest): Result<ProfileUpdateResponse>
}
