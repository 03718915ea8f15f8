/*
 * Restores a removed saved vehicle by writing it back to the local store and then to the remote
 * store, returning the outcome as a cold flow that runs on the main dispatcher.
 */
package ca.zalbezo.my_garage.saved_vehicles.domain.use_cases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.my_garage.saved_vehicles.data.data_stores.SavedVehiclesLocalDataStore
import ca.zalbezo.my_garage.saved_vehicles.domain.data_stores.SavedVehiclesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UndoRemoveSavedVehicleUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val remoteDataStore: SavedVehiclesDataStore,
    private val localDataStore: SavedVehiclesLocalDataStore
) : UndoRemoveSavedVehicleUseCase {

    override fun execute(params: UndoRemoveSavedVehicleUseCase.Params): Flow<Result<Unit>> {
        return flow {
            // First optimistically update the local cache
            emit(localDataStore.updateVehicle(params.savedVehicleModel))

            // The remote update runs even if the local write failed, and its result is emitted
            // only on failure: collectors get one value normally and a second, failing value when
            // the remote update fails.
            emitFailure(remoteDataStore.updateVehicle(params.savedVehicleModel))
        }.flowOn(dispatcherProvider.main)
    }

    private suspend fun FlowCollector<Result<Unit>>.emitFailure(result: Result<Unit>) {
        if (result.isFailure) emit(result)
    }
}
