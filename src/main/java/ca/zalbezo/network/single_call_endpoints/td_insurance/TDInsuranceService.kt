/*
 * Retrofit interface that sends a GET to a complete caller-supplied URL, with the body typed as
 * Any.
 */
package ca.zalbezo.network.single_call_endpoints.td_insurance

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal interface TDInsuranceService {
    @GET
    suspend fun sendImpression(@Url impressionUrl: String): Response<Any>
}
