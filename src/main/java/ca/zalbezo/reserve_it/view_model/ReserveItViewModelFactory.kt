/*
 * Creates ReserveItViewModel for a ViewModelProvider, passing it the vehicle id and endpoint this
 * factory holds and Dispatchers.IO for its network work.
 */
package ca.zalbezo.reserve_it.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpoint
import kotlinx.coroutines.Dispatchers

internal class ReserveItViewModelFactory(
    private val vehicleId: CompositeId,
    private val reserveItRepository: ReserveItEndpoint
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts ReserveItViewModel or any supertype, such as ViewModel, and rejects any
        // other requested class.
        if (!modelClass.isAssignableFrom(ReserveItViewModel::class.java)) throw IllegalArgumentException(
            "Unknown ViewModel class. Expected ${ReserveItViewModel::class.java.simpleName}")
        // The cast holds because the check above ensures T is ReserveItViewModel or one of its
        // supertypes.
        @Suppress("UNCHECKED_CAST")
        return ReserveItViewModel(vehicleId, reserveItRepository, Dispatchers.IO) as T
    }
}
