/*
 * Two-case result type that holds either a failure or a success value. doOnFail and doOnSuccess
 * run a side effect and return the same instance so calls can be chained, while either combines
 * both cases into one value.
 */
package ca.zalbezo.data

sealed class Either<out FailType, out SuccessType> {
    data class FailResult<FailType>(val failObj: FailType) : Either<FailType, Nothing>()
    data class SuccessResult<SuccessType>(val successObj: SuccessType) :
        Either<Nothing, SuccessType>()

    /* Do on Result */
    fun doOnFail(onFail: (FailType) -> Any) =
        this.apply { if (this is FailResult) onFail(failObj) }

    fun doOnSuccess(success: (SuccessType) -> Any) =
        this.apply { if (this is SuccessResult) success(successObj) }

    fun either(fail: (FailType) -> Any, success: (SuccessType) -> Any) =
        when (this) {
            is FailResult -> fail(failObj)
            is SuccessResult -> success(successObj)
        }

    fun isFail() = this is FailResult
    fun isSuccess() = this is SuccessResult

}
