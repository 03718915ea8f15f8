/*
 * Turns a decoded OKWithMessage result into Result<Unit>. Any errorMessage fails with NetworkError
 * 400 even when success is true, success false fails likewise, and a null success counts as
 * success.
 */
package ca.zalbezo.network.marketplace_api.common.entities

import ca.zalbezo.network.marketplace_api.common.errors.NetworkError

fun Result<OKWithMessage>.mapOKWithMessage(): Result<Unit> {
    return if (isSuccess) {
        val errorMessage = getOrNull()?.errorMessage
        val success = getOrNull()?.success
        if (errorMessage != null) {
            Result.failure(NetworkError(400, errorMessage, errorMessage))
        } else if (success == false) {
            Result.failure(NetworkError(400, "success is false", "success is false"))
        } else {
            Result.success(Unit)
        }
    } else {
        // A failed Result always holds an exception, so the original error passes through and the
        // fallback is never built.
        val error = exceptionOrNull() ?: NetworkError(400, "Unknown error", "Unknown error")
        Result.failure(error)
    }
}
