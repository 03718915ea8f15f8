package ca.zalbezo.network.singlecallendpoints.common

import ca.zalbezo.network.common.buildRetrofitSimpleService
import java.io.File

interface FileDownloadEndpoint {

    companion object {

        /**
         * The default lazy is synchronized, so only one service is built, on first access, even
         * with concurrent callers.
         */
        private val lazyInstance = lazy {
            FileDownloadEndpointDefault(
                buildRetrofitSimpleService().create(FileDownloadService::class.java)
            )
        }

        /**
         * Every caller shares this one instance.
         */
        val instance: FileDownloadEndpoint
            get() = lazyInstance.value
    }

    /**
     * Downloads a file from the specified URL.
     *
     * @param fileUrl The URL of the file to download.
     * @param fileToSave The file to save the downloaded content to.
     *
     * @return A [Result] object which indicates whether the download was successful.
     */
    suspend fun downloadFile(fileUrl: String, fileToSave: File): Result<Unit>
}
