/*
 * Joins sourceId and foreignId with an underscore, e.g. 12 and 345 give 12_345.
 */
package ca.zalbezo.network.search_api.reserve_it

import ca.zalbezo.network.marketplace_api.common.entities.CompositeId

fun CompositeId.asReserveItAdId() =
    "${sourceId}_${foreignId}"
