package ca.zalbezo.network.marketplace_api.common.extensions

import ca.zalbezo.network.marketplace_api.common.entities.CompositeId

/**
 * Gives "sourceId-foreignId", so 3 and "ab12" give "3-ab12", or null if either part is null.
 */
fun CompositeId.formatAsString(): String? {
    if (foreignId != null && sourceId != null) {
        return "$sourceId-$foreignId"
    }

    return null
}
