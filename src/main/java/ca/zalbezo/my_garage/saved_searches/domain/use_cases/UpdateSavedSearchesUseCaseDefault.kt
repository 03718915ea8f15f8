/*
 * Updates a saved search locally and then remotely. Both steps run inside one cold flow whose
 * upstream uses the main dispatcher, so nothing happens until it is collected.
 */
package ca.zalbezo.my_garage.saved_searches.domain.use_cases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.my_garage.saved_searches.data.datastores.SavedSearchesLocalDataStore
import ca.zalbezo.my_garage.saved_searches.domain.data_stores.SavedSearchesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateSavedSearchesUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val remoteDataStore: SavedSearchesDataStore,
    private val localDataStore: SavedSearchesLocalDataStore,
) : UpdateSavedSearchesUseCase {
    override fun execute(params: UpdateSavedSearchesUseCase.Params): Flow<Result<Unit>> = flow {

        // Emitted first so the collector sees the local outcome before the remote request starts,
        // even if that outcome is a failure.
        emit(localDataStore.updateSearch(params.savedSearchModel))
        // A remote success adds nothing, so the flow ends with one value; a remote failure adds a
        // second.
        emitFailure(remoteDataStore.updateSearch(params.savedSearchModel))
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
