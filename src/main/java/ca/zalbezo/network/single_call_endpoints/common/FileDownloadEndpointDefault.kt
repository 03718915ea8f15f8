/*
 * Fetches a URL through the Retrofit service, streams the response body into the target file, and
 * reports the outcome as a Result. HTTP and write failures are both thrown inside the try, so the
 * single catch maps every error path and failures reach callers only through the Result.
 */
package ca.zalbezo.network.single_call_endpoints.common

import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError
import java.io.File

internal class FileDownloadEndpointDefault(
    private val service: FileDownloadService,
) : FileDownloadEndpoint {

    override suspend fun downloadFile(
        fileUrl: String,
        fileToSave: File
    ): Result<Unit> = try {
        val response = service.fetchFile(fileUrl)
        // A successful response with no body also fails here; for example, a 204 arrives with a
        // null body and becomes NetworkError(204, ...).
        if (!response.isSuccessful || response.body() == null) {
            val errorMessage = response.errorBody()?.string().orEmpty()
            throw NetworkError(response.code(), errorMessage, errorMessage)
        }

        // A failure while writing the file fails the download.
        runCatching {
            // The body was checked non-null above, and use closes both streams even when copyTo
            // throws.
            response.body()!!.byteStream().use {
                fileToSave.outputStream().use { fileOs ->
                    it.copyTo(fileOs)
                }
            }
        }.getOrThrow()

        Result.success(Unit)
    } catch (t: Throwable) {
        // An exception with no message falls back to its class name, e.g. java.io.IOException.
        val exceptionMessage = t.message ?: "${t::class.java.name}"
        // NetworkError passes through unchanged; anything else from fetchFile or the write is wrapped.
        val mappedError = when (t) {
            is NetworkError -> t
            is NullPointerException -> NullError(exceptionMessage)
            else -> OtherError(exceptionMessage)
        }
        Result.failure(mappedError)
    }
}
