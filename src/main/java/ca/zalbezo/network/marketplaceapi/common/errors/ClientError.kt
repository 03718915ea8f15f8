/*
 * Carries a numeric code and an untyped error body, passing the message up to ApiError.
 */
package ca.zalbezo.network.marketplaceapi.common.errors

class ClientError(
    val code: Int,
    message: String,
    val errorResponse: Any
) : ApiError(message = message)
