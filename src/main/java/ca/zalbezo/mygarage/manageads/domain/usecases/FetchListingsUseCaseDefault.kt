/*
 * Requests the listings for an email from the endpoint and emits them once, with the upstream
 * running on the main dispatcher.
 */
package ca.zalbezo.mygarage.manageads.domain.usecases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.network.sellapi.mygaragev2.MyGarageListing
import ca.zalbezo.network.sellapi.mygaragev2.MyGarageV2Endpoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Default implementation of [FetchListingsUseCase].
 */
internal class FetchListingsUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val sellEndpoint: MyGarageV2Endpoint,
) : FetchListingsUseCase {

    override fun execute(email: String): Flow<Result<List<MyGarageListing>>> {
        return flow {
            // Result.map keeps only the response's items on success; a failed Result passes
            // through unchanged and is emitted, not thrown.
            emit(
                sellEndpoint.getListings(email)
                    .map { response -> response.items },
            )
        }.flowOn(dispatcherProvider.main)
    }
}
