/*
 * One suspending GET; returning Response<Any> leaves HTTP status checks to the caller instead of
 * throwing on error codes.
 */
package ca.zalbezo.network.features.td

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Retrofit definition for reporting a TD impression; the path comes whole from the caller.
 */
interface ITdApi {

    @GET
    suspend fun sendTdImpression(@Url impressionPath: String): Response<Any>
}
