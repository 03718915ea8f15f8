package ca.zalbezo.network.marketplace_api.common.errors

/**
 * Carries the HTTP status code and the raw error payload.
 */
class NetworkError(val code: Int, message: String, val errorResponse: Any?) : ApiError(message)
