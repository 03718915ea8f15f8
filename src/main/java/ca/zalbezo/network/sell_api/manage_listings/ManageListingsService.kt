/*
 * Retrofit interface for the listing routes under api/v1/adsells. Both routes take the seller's
 * email as a query parameter and return raw Responses, so the caller can inspect the status codes.
 */
package ca.zalbezo.network.sell_api.manage_listings

import ca.zalbezo.network.sell_api.manage_listings.entities.ManageListingsResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ManageListingsService {

    @GET("$PATH/get")
    suspend fun getListings(
        @Query(QUERY_EMAIL) email: String
    ): Response<ManageListingsResponse>

    /**
     * The GUID fills the adGuid path segment: a GUID abc gives api/v1/adsells/delete/abc.
     */
    @DELETE("$PATH/delete/{$PARAM_AD_GUID}")
    suspend fun deleteListing(
        @Path(PARAM_AD_GUID) listingGuid: String,
        @Query(QUERY_EMAIL) email: String
    ): Response<Unit>

    companion object {
        const val PATH = "api/v1/adsells"

        const val QUERY_EMAIL = "email"

        const val PARAM_AD_GUID = "adGuid"
    }
}
