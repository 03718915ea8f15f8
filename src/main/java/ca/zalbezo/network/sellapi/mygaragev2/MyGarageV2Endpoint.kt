/*
 * Declares the garage listing calls that SellApi exposes; each suspends and returns its outcome as
 * a Result.
 */
package ca.zalbezo.network.sellapi.mygaragev2

import ca.zalbezo.network.sellapi.SellApi

interface MyGarageV2Endpoint : SellApi.Endpoint {

    suspend fun getListings(email: String): Result<MyGarageListingsResponse>

    suspend fun deleteListing(deleteUrl: String): Result<Unit>
}
