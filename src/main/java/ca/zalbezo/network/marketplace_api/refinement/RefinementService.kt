/*
 * Retrofit definition of the trim query, sending mark and model as the mk and md parameters.
 */
package ca.zalbezo.network.marketplace_api.refinement

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RefinementService {
    @GET("api/refinement/trims")
    suspend fun getTrims(
        @Query("mk") mark: String,
        @Query("md") model: String
    ): Response<TrimResponse>
}
