/*
 * Undoes a saved search by applying the change to the local store first and then to the remote
 * store. Both results are reported through one cold flow whose upstream runs on the main
 * dispatcher.
 */
package ca.zalbezo.my_garage.saved_searches.domain.use_cases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.my_garage.saved_searches.data.datastores.SavedSearchesLocalDataStore
import ca.zalbezo.my_garage.saved_searches.domain.data_stores.SavedSearchesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UndoSavedSearchUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val remoteDataStore: SavedSearchesDataStore,
    private val localDataStore: SavedSearchesLocalDataStore,
) : UndoSavedSearchUseCase {
    override fun execute(params: UndoSavedSearchUseCase.Params): Flow<Result<Unit>> = flow {
        // The local result is emitted whether it succeeded or failed, and a local failure does not
        // stop the remote call below.
        emit(localDataStore.undoSearch(params.savedSearchModel))
        // The collector gets one value when the remote call succeeds and two when it fails, such
        // as local success then remote failure.
        emitFailure(remoteDataStore.undoSearch(params.savedSearchModel))
    }.flowOn(
        dispatcherProvider.main
    )

    // Only failures of the remote call are emitted.
    private suspend fun FlowCollector<Result<Unit>>.emitFailure(result: Result<Unit>) {
        if (result.isFailure) {
            emit(result)
        }
    }
}
