/*
 * Retrofit API that fetches one ad's full detail.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AdDetailService {

    /**
     * Sends the CompositeId as the POST body; non-2xx replies return in Response instead of
     * throwing.
     */
    @POST("api/ad/detail")
    suspend fun getDetail(@Body vehicleId: CompositeId): Response<AdDetail>
}
