/*
 * Retrofit interface that sends a GET to a complete caller-supplied URL and returns the raw body.
 */
package ca.zalbezo.network.single_call_endpoints.common

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal interface FileDownloadService {
    @GET
    suspend fun fetchFile(@Url fileUrl: String): Response<ResponseBody>
}
