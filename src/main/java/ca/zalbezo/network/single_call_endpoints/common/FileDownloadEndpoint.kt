/*
 * Declares a suspend contract that saves a URL's content into a file, plus one lazily built shared
 * default instance.
 */
package ca.zalbezo.network.single_call_endpoints.common

import ca.zalbezo.network.common.buildRetrofitSimpleService
import java.io.File

interface FileDownloadEndpoint {
    companion object {
        val instance: FileDownloadEndpoint by lazy {
            FileDownloadEndpointDefault(
                buildRetrofitSimpleService(converterFactory = null).create(FileDownloadService::class.java)
            )
        }
    }

    /**
     * Failures come back as a failed Result rather than being thrown.
     */
    suspend fun downloadFile(fileUrl: String, fileToSave: File): Result<Unit>
}
