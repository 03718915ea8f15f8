/*
 * Wraps a Retrofit call in a Result. runCatchingCommonErrors runs the block and applies the
 * success test. A rejected response throws NetworkError, and it maps any thrown error to an
 * ApiError subtype. asResult and asResultOk only choose what a success yields.
 */
package ca.zalbezo.network.marketplace_api.common.extensions

import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError
import retrofit2.Response

/**
 * The body is cast to T without checks, so an empty body with a non-null T fails the cast and
 * comes back as NullError.
 */
inline fun <reified T> asResult(
    isSuccess: (Response<T>) -> Boolean = { it.isSuccessful },
    block: () -> Response<T>
): Result<T> = runCatchingCommonErrors(
    isSuccess = isSuccess,
    block = block,
    onSuccess = {
        it.body() as T
    }
)

fun asResultOk(
    isSuccess: (Response<Unit>) -> Boolean = { it.isSuccessful },
    block: () -> Response<Unit>
): Result<Unit> = runCatchingCommonErrors(
    isSuccess = isSuccess,
    block = block,
    onSuccess = {}
)

inline fun <reified T, R> runCatchingCommonErrors(
    isSuccess: (Response<T>) -> Boolean = { it.isSuccessful },
    block: () -> Response<T>,
    onSuccess: (Response<T>) -> R
): Result<R> {
    return runCatching {
        try {
            val response = block()
            if (!isSuccess(response)) {
                // A missing error body gives an empty message.
                val errorString = response.errorBody()?.string() ?: ""
                throw NetworkError(response.code(), errorString, errorString)
            }
            onSuccess(response)
        } catch (e: Throwable) {
            // Anything that is not already a network error is wrapped in an ApiError
            val message = e.message ?: e.javaClass.name
            // This rethrow lands in runCatching, so every failure returns as Result.failure; an
            // IOException, for example, becomes OtherError with its message.
            throw when (e) {
                is NetworkError -> e
                is NullPointerException -> NullError(message)
                else -> OtherError(message)
            }
        }
    }
}
