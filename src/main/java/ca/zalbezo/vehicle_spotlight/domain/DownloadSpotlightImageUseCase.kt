package ca.zalbezo.vehicle_spotlight.domain

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.single_call_endpoints.common.FileDownloadEndpoint
import ca.zalbezo.utils.io.FileSystem

/**
 * Emits a single Result per execution; failures from file creation or the download arrive as
 * Result.failure rather than as a thrown exception.
 */
interface DownloadSpotlightImageUseCase :
    ObservableUseCase<DownloadSpotlightImageUseCase.Params, Result<Any>> {

    companion object {
        fun provideDefault(
            dispatcherProvider: DispatcherProvider,
            imageDownloadEndpoint: FileDownloadEndpoint,
            fileSystem: FileSystem
        ): DownloadSpotlightImageUseCase =
            DownloadSpotlightImageUseCaseDefault(
                dispatcherProvider,
                imageDownloadEndpoint,
                fileSystem
            )
    }

    /**
     * Both values are passed through unchecked; the URL goes to the download and the path
     * goes to file creation as given.
     */
    class Params(
        val imageUrl: String,
        val filePathToWrite: String
    )
}
