/*
 * Fetches the reservation status of one ad through ReserveItService. The Network implementation
 * wraps the ad id in a ReserveStatusRequest, runs the call inside performRequest, and keeps only
 * the status from the response.
 */
package ca.zalbezo.data.features.reserveit

import ca.zalbezo.data.Either
import ca.zalbezo.data.IRepository
import ca.zalbezo.data.map
import ca.zalbezo.network.features.reserveit.ReserveItService
import ca.zalbezo.network.features.reserveit.ReserveStatus
import ca.zalbezo.network.features.reserveit.ReserveStatusRequest

interface IReserveItRepository : IRepository {

    suspend fun getReserveStatus(adId: String): Either<Throwable, ReserveStatus?>

    class Network(private val service: ReserveItService) : IReserveItRepository {

        // A null response maps to a null ReserveStatus instead of an error in the Either.
        override suspend fun getReserveStatus(adId: String): Either<Throwable, ReserveStatus?> = performRequest {
            service.getReserveStatus(
                ReserveStatusRequest(
                    adId = adId
                )
            )
        }.map { response ->
            response?.reserveStatus
        }
    }
}
