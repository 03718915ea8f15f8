/*
 * A suspending GET to any URL that returns the unparsed ResponseBody inside Response; the caller
 * reads the body and must close it.
 */
package ca.zalbezo.network.single_call_endpoints.vehicle_spotlight

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Url takes the full address per call, so no base path applies.
 */
internal interface VehicleSpotlightDownloadService {
    @GET
    suspend fun fetch(@Url url: String): Response<ResponseBody>
}
