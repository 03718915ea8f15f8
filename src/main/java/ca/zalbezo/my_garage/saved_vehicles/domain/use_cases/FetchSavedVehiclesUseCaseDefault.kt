/*
 * Loads saved vehicles once, from the remote or the local store as the flag picks, and after a
 * remote load copies the vehicles into the local store.
 */
package ca.zalbezo.my_garage.saved_vehicles.domain.use_cases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.my_garage.saved_vehicles.data.data_stores.SavedVehiclesLocalDataStore
import ca.zalbezo.my_garage.saved_vehicles.domain.data_stores.SavedVehiclesDataStore
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Default use case to get saved vehicles
 * Params: Boolean, will be true to fetch from remote, false to fetch from local
 */
class FetchSavedVehiclesUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val remoteDataStore: SavedVehiclesDataStore,
    private val localDataStore: SavedVehiclesLocalDataStore,
) : FetchSavedVehiclesUseCase {

    /**
     * The flow emits a single result, and flowOn moves only the block above it to the main
     * dispatcher.
     */
    override fun execute(isRemoteRefresh: Boolean): Flow<Result<List<SavedVehicle>>> = flow {
        if (isRemoteRefresh) {
            emit(remoteDataStore.fetchVehicles())
        } else {
            emit(localDataStore.fetchVehicles())
        }
    }.flowOn(dispatcherProvider.main).onEachSuccess { vehicles ->
        if (isRemoteRefresh) {
            // Only remote results are written back, so a later local read sees them.
            localDataStore.setVehicles(vehicles)
        }
    }
}
