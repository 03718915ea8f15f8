/*
 * Declares Retrofit suspend calls on the users endpoint to fetch, create and update a profile, and
 * to post a delete request. Each returns the raw Response, so callers check the status and body
 * themselves.
 */
package ca.zalbezo.network.cat_api.v1.users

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
    /**
     * A null privateCatId leaves the catId query parameter out of the URL.
     */
    @GET("api/v1/users")
    suspend fun get(
        @Query("catId") privateCatId: String?,
    ): Response<ProfileGetResponse>

    @POST("api/v1/users")
    suspend fun create(@Body request: ProfileCreateRequest): Response<ProfileCreateResponse>

    @PUT("api/v1/users")
    suspend fun update(@Body request: ProfileUpdateRequest): Response<ProfileUpdateResponse>

    /**
     * Deletion is a POST to a delete-request subpath with the id in the path, and any response
     * body is discarded.
     */
    @POST("api/v1/users/{catId}/delete-request")
    suspend fun delete(
        @Path("catId") privateCatId: String,
        @Body request: ProfileDeleteRequest,
    ): Response<Unit>
}
