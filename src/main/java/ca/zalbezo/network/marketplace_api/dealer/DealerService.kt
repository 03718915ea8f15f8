/*
 * Declares the Retrofit GET for dealer detail, sending both id parts as query parameters and
 * returning the raw Response for status checks.
 */
package ca.zalbezo.network.marketplace_api.dealer

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DealerService {
    @GET("/api/dealer/detail")
    suspend fun getDetail(
        @Query("sourceId") sourceId: Int,
        @Query("foreignId") foreignId: String,
    ): Response<DealerDetail>
}
