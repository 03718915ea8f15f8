/*
 * Declares a sink that receives a NetworkError for logging.
 */
package ca.zalbezo.network.marketplace_api.common.log

import ca.zalbezo.network.marketplace_api.common.errors.NetworkError

interface EmailLeadsLogger {
    fun log(error: NetworkError)
}
