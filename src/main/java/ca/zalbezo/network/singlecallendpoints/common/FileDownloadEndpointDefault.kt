/*
 * Downloads a URL into a local file. The response is checked first, and errors are mapped into
 * NetworkError, NullError or OtherError. Only a successful body is then streamed into the file,
 * which FileOutputStream replaces if it already exists.
 */
package ca.zalbezo.network.singlecallendpoints.common

import ca.zalbezo.network.marketplaceapi.common.errors.NetworkError
import ca.zalbezo.network.marketplaceapi.common.errors.NullError
import ca.zalbezo.network.marketplaceapi.common.errors.OtherError
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

internal class FileDownloadEndpointDefault(
    private val service: FileDownloadService
) : FileDownloadEndpoint {

    override suspend fun downloadFile(fileUrl: String, fileToSave: File): Result<Unit> {
        // The final map step rethrows exceptions from its transform, so an I/O error while copying
        // is thrown to the caller rather than returned as a failed Result.
        return runCatching { service.downloadFile(fileUrl) }
            .mapCatching { response ->
                if (response.isSuccessful && response.body() != null) {
                    // Because of the null check, a 2xx reply with no body fails as NetworkError
                    // with that success code, not as NullError.
                    response.body() as ResponseBody
                } else {
                    val errorMessage = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorMessage, errorMessage)
                }
            }
            // Network errors pass through; anything else becomes NullError or OtherError.
            .recoverCatching { error ->
                val message = error.message ?: error.javaClass.name
                throw when (error) {
                    is NetworkError -> error
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }
            .map { responseBody ->
                responseBody.byteStream().use { inputStream ->
                    FileOutputStream(fileToSave).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            }
    }
}
