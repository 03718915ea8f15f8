/*
 * Retrofit declarations of the user profile HTTP calls, with paths relative to the configured base
 * URL. Each call returns a Response rather than the bare body, so a non-2xx status comes back as a
 * value for UsersEndpointDefault to inspect instead of being thrown.
 */
package ca.zalbezo.network.catapi.v1.users

import ca.zalbezo.network.features.profile.ProfileCreateRequest
import ca.zalbezo.network.features.profile.ProfileCreateResponse
import ca.zalbezo.network.features.profile.ProfileDeleteRequest
import ca.zalbezo.network.features.profile.ProfileGetResponse
import ca.zalbezo.network.features.profile.ProfileUpdateRequest
import ca.zalbezo.network.features.profile.ProfileUpdateResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UsersService {
    @POST("api/v1/users")
    suspend fun create(@Body request: ProfileCreateRequest): Response<ProfileCreateResponse>

    /**
     * Deletion is a POST to a delete-request path, with the cat id placed in the path.
     */
    @POST("api/v1/users/{catId}/delete-request")
    suspend fun delete(@Path("catId") catId: String, @Body request: ProfileDeleteRequest): Response<Unit>

    @GET("api/v1/users")
    suspend fun get(@Query("catId") catId: String?): Response<ProfileGetResponse>

    @PUT("api/v1/users")
    suspend fun update(@Body request: ProfileUpdateRequest): Response<ProfileUpdateResponse>
}
