/*
 * Deletes a listing by sending the given URL, tagged with a source parameter, to the endpoint and
 * emitting its single result on the main dispatcher.
 */
package ca.zalbezo.mygarage.manageads.domain.usecases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.network.sellapi.mygaragev2.MyGarageV2Endpoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Default implementation of [DeleteListingUseCase].
 */
internal class DeleteListingUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val sellEndpoint: MyGarageV2Endpoint,
) : DeleteListingUseCase {

    override fun execute(deleteUrl: String): Flow<Result<Unit>> {
        return flow<Result<Unit>> {
            // Joins with '&', so deleteUrl must already hold a query, e.g. '?id=7' becomes
            // '?id=7&utm_source=android-webview'.
            emit(sellEndpoint.deleteListing("$deleteUrl&utm_source=android-webview"))
        }.flowOn(dispatcherProvider.main)
    }
}
