/*
 * Removes a saved vehicle locally first, then remotely, emitting the local result and then the
 * remote result only when it failed.
 */
package ca.zalbezo.my_garage.saved_vehicles.domain.use_cases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.my_garage.saved_vehicles.data.data_stores.SavedVehiclesLocalDataStore
import ca.zalbezo.my_garage.saved_vehicles.domain.data_stores.SavedVehiclesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Default implementation of RemoveSavedVehicleUseCase
 */
class RemoveSavedVehicleUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val remoteDataStore: SavedVehiclesDataStore,
    private val localDataStore: SavedVehiclesLocalDataStore,
) : RemoveSavedVehicleUseCase {

    /**
     * Drops a successful remote result, so the collector is not sent a second success.
     */
    private suspend fun FlowCollector<Result<Unit>>.emitIfFailed(result: Result<Unit>) {
        if (result.isFailure) {
            emit(result)
        }
    }

    override fun execute(params: RemoveSavedVehicleUseCase.Params): Flow<Result<Unit>> = flow {
        emit(localDataStore.removeVehicle(params.savedVehicle))
        // The remote call runs even if the local removal failed; for example, local success and
        // remote failure give two emissions: success, then failure.
        emitIfFailed(
            remoteDataStore.removeVehicle(params.savedVehicle)
        )
    }.flowOn(dispatcherProvider.main)
}
