/*
 * Fetches one vehicle's reserve status from the endpoint and publishes it as LiveData. Building
 * the ViewModel starts the first fetch, and each getLatestReserveStatus call starts another in
 * viewModelScope. Each fetch runs the endpoint call on ioDispatcher and posts the result into
 * mutableReserveStatus, which isVehicleReserved exposes read-only.
 */
package ca.zalbezo.reserve_it.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpoint
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.network.search_api.reserve_it.ReserveStatusResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ReserveItViewModel constructor(
    val vehicleId: CompositeId,
    private val reserveItEndpoint: ReserveItEndpoint,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    // region Properties
    private val mutableReserveStatus = MutableLiveData<ReserveStatus>()
    private val reserveStatus: LiveData<ReserveStatus> = mutableReserveStatus
    // endregion

    // region CONSTRUCTOR
    init {
        // Starting the request here means observers receive a status without having to call
        // anything first.
        getLatestReserveStatus()
    }
    // endregion

    // region Private methods
    /**
     * Request for the reserve status of this vehicle
     */
    private suspend fun loadReserveStatus(): Result<ReserveStatusResponse> {
        // Because this block runs on ioDispatcher rather than the main thread, the results below
        // use postValue instead of setValue.
        return withContext(ioDispatcher) {
            // The also block posts the status and returns the Result unchanged;
            // getLatestReserveStatus ignores it.
            reserveItEndpoint.getReserveStatus(vehicleId).also { result ->
                result.onSuccess { res ->
                    mutableReserveStatus.postValue(res.reserveStatus ?: ReserveStatus.NOT_AVAILABLE)
                }

                result.onFailure {
                    // A failed request and a response with no status both become NOT_AVAILABLE, so
                    // observers cannot tell the two apart.
                    mutableReserveStatus.postValue(ReserveStatus.NOT_AVAILABLE)
                }
            }
        }
    }
    // endregion

    // region Public Methods
    /**
     * Requests the latest reservation status of the vehicle.
     */
    fun getLatestReserveStatus() {
        // Repeated calls can overlap, and whichever request posts last sets the observed status.
        viewModelScope.launch { loadReserveStatus() }
    }

    /**
     * Gives the reservation status of vehicle.
     */
    fun isVehicleReserved(): LiveData<ReserveStatus> {
        // Every call returns the same LiveData instance.
        return reserveStatus
    }
    // endregion
}
