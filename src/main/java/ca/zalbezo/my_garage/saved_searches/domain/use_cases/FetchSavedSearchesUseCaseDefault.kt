/*
 * Loads saved searches as a single-emission Flow of Result. It reads the remote store when a
 * remote refresh is requested and the local store otherwise. A successful remote result is then
 * copied into the local store, so later local reads see it.
 */
package ca.zalbezo.my_garage.saved_searches.domain.use_cases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.my_garage.saved_searches.data.datastores.SavedSearchesLocalDataStore
import ca.zalbezo.my_garage.saved_searches.domain.data_stores.SavedSearchesDataStore
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FetchSavedSearchesUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val savedSearchesDataStore: SavedSearchesDataStore,
    private val localDataStore: SavedSearchesLocalDataStore
) : FetchSavedSearchesUseCase {

    override fun execute(isRemoteRefresh: Boolean): Flow<Result<List<SavedSearch>>> =
        flow {
            emit(
                if (isRemoteRefresh)
                    savedSearchesDataStore.fetchSavedSearches()
                else
                    localDataStore.fetchSavedSearches()
            )
        }.flowOn(dispatcherProvider.main)
            .onEachSuccess { liveData ->
                if (isRemoteRefresh)
                    // Only remote results are cached. This step sits after flowOn, so it runs in
                    // the collector's context rather than on dispatcherProvider.main.
                    localDataStore.setSearches(liveData)
            }
}
