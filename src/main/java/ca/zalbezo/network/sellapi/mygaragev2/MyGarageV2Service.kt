/*
 * Retrofit declarations for the garage listing query and for deletion.
 */
package ca.zalbezo.network.sellapi.mygaragev2

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface MyGarageV2Service {

    @GET("v2/mygarage/all")
    suspend fun getListings(
        @Query("email") email: String,
    ): Response<MyGarageListingsResponse>

    @GET
    suspend fun deleteListing(
        @Url deleteUrl: String
    ): Response<Unit>
}
