/*
 * Sends a VDP TD impression by handing the impression path to TdService inside performRequest.
 */
package ca.zalbezo.data.features.td

import ca.zalbezo.data.Either
import ca.zalbezo.data.IRepository
import ca.zalbezo.network.features.td.TdService

interface ITdRepository : IRepository {

    suspend fun sendVdpTdImpression(impressionPath: String): Either<Throwable, Any?>

    class Network(private val service: TdService) : ITdRepository {

        // The result is typed Any?, so callers learn only whether the call succeeded and get no
        // typed body.
        override suspend fun sendVdpTdImpression(impressionPath: String): Either<Throwable, Any?> = performRequest {
            service.sendTdImpression(impressionPath)
        }
    }
}
