/*
 * Wraps a Retrofit call in an Either. A successful response gives its body, or the fallback when
 * the body is null. A non-2xx code becomes a ServerError, and any thrown exception becomes a
 * failure.
 */
package ca.zalbezo.data

import ca.zalbezo.data.exceptions.HttpCode
import ca.zalbezo.data.exceptions.ServerError
import retrofit2.Response

interface IRepository {
    suspend fun <ResponseType> performRequest(
        fallback: ResponseType? = null,
        requestCall: suspend () -> Response<ResponseType>
    ): Either<Throwable, ResponseType?> {
        return try {
            val response = requestCall()
            if (response.isSuccessful) Either.SuccessResult(response.body() ?: fallback)
            else Either.FailResult(ServerError(HttpCode(response.code())))
        } catch (t: Throwable) {
            Either.FailResult(t)
        }
    }
}
