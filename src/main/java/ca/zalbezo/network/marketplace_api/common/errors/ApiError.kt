/*
 * Sealed root of these API errors, extending Error rather than Exception.
 */
package ca.zalbezo.network.marketplace_api.common.errors

sealed class ApiError(
    message: String
) : Error(message)
