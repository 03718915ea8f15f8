/*
 * Declares the seller listing operations, fetching all listings and deleting one by GUID, each
 * returning a Result instead of throwing.
 */
package ca.zalbezo.network.sell_api.manage_listings

import ca.zalbezo.network.sell_api.SellApi
import ca.zalbezo.network.sell_api.manage_listings.entities.ManageListingsResponse

interface ManageListingsEndpoint : SellApi.Endpoint {

    suspend fun getListings(): Result<ManageListingsResponse>

    suspend fun deleteListing(listingGuid: String): Result<Unit>
}
