/*
 * Makes sure the target file exists, then downloads the image URL into it and emits one Result
 * from a cold flow. flowOn puts the flow body on the main dispatcher, and withContext moves the
 * file and network work onto io, so the emit itself happens on main.
 */
package ca.zalbezo.vehicle_spotlight.domain

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.utils.io.FilePath
import ca.zalbezo.network.single_call_endpoints.common.FileDownloadEndpoint
import ca.zalbezo.utils.io.FileSystem

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class DownloadSpotlightImageUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val endpoint: FileDownloadEndpoint,
    private val fileSystem: FileSystem
) : DownloadSpotlightImageUseCase {
    override fun execute(params: DownloadSpotlightImageUseCase.Params): Flow<Result<Any>> {
        return flow {
            val result = withContext(dispatcherProvider.io) {
                val fileResult =
                    fileSystem.createFileIfNotExists(FilePath(params.filePathToWrite))
                val exception = fileResult.exceptionOrNull()

                // A file-creation failure is returned as is and skips the download entirely.
                if (exception != null) {
                    return@withContext Result.failure(exception)
                }

                val fileToWriteTo = fileResult.getOrThrow()
                endpoint.downloadFile(params.imageUrl, fileToWriteTo)
            }
            emit(result)
        }.flowOn(dispatcherProvider.main)
    }
}
