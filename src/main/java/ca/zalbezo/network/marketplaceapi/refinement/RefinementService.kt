/*
 * Retrofit GET for trim names, sending mark and model as the mk and md query parameters.
 */
package ca.zalbezo.network.marketplaceapi.refinement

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
