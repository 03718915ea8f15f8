/*
 * Removes a saved search from the local store, then from the remote one, as a Flow of Result. The
 * local outcome is always emitted, and the remote outcome only when it fails.
 */
package ca.zalbezo.my_garage.saved_searches.domain.use_cases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.my_garage.saved_searches.data.datastores.SavedSearchesLocalDataStore
import ca.zalbezo.my_garage.saved_searches.domain.data_stores.SavedSearchesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RemoveSavedSearchUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val remoteDataStore: SavedSearchesDataStore,
    private val localDataStore: SavedSearchesLocalDataStore
) : RemoveSavedSearchUseCase {

    override fun execute(params: RemoveSavedSearchUseCase.Params): Flow<Result<Unit>> = flow {
        emit(localDataStore.removeSearch(params.savedSearchId))
        // This runs even if local removal failed. Because emit suspends until the collector
        // handles the first value, a collector that stops after it skips this call.
        emitIfFailure(remoteDataStore.removeSearch(params.savedSearchId))
    }.flowOn(dispatcherProvider.main)

    private suspend fun FlowCollector<Result<Unit>>.emitIfFailure(result: Result<Unit>) {
        if (result.isFailure) {
            emit(result)
        }
    }
}
