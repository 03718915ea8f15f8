/*
 * Body of the listings fetch; the item list itself may be null.
 */
package ca.zalbezo.network.sell_api.manage_listings.entities

import androidx.annotation.Keep

@Keep
data class ManageListingsResponse(
    val items: List<PrivateListing>?
)
