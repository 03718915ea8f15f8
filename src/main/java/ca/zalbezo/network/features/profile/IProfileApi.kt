/*
 * Retrofit contract for user profiles: api/v1/users is read with GET, created with POST and
 * updated with PUT.
 */
package ca.zalbezo.network.features.profile

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface IProfileApi {

    @GET("api/v1/users")
    suspend fun get(@Query("catId") catId: String?): Response<ProfileGetResponse>

    @POST("api/v1/users")
    suspend fun create(@Body request: ProfileCreateRequest): Response<ProfileCreateResponse>

    @PUT("api/v1/users")
    suspend fun update(@Body request: ProfileUpdateRequest): Response<ProfileUpdateResponse>
}
