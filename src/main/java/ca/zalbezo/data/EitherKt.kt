package ca.zalbezo.data

import ca.zalbezo.data.Either.FailResult
import ca.zalbezo.data.Either.SuccessResult

/**
 * Function composition: (f compose g)(x) == g(f(x)).
 */
infix fun <A, B, C> ((A) -> B).compose(function: (B) -> C): (A) -> C = { function(this(it)) }

/**
 * (a: F<A-Or_B>, (B) -> F<A-Or_C>) : F<A-Or_C>
 *
 * Map an [Either] of type [SuccessType] to another
 * [Either] of type [NewType]. If it is already a
 * [FailResult], then it returns the [FailResult]
 */
infix fun <NewType, FailType, SuccessType> Either<FailType, SuccessType>.flatMap(
    fn: (SuccessType) -> Either<FailType, NewType>
): Either<FailType, NewType> = when (this) {
    is FailResult -> FailResult(failObj)
    is SuccessResult -> fn(successObj)
}

/**
 * (a: F<A-Or_B>, (B) -> C) : F<A-Or_C>
 *
 * Map an [Either] of type [SuccessType] to another type.
 * e.g : [NewType]. If it is already a [FailResult], then it
 * returns the [FailResult]
 */
infix fun <NewType, FailType, SuccessType> Either<FailType, SuccessType>.map(
    fn: (SuccessType) -> (NewType)
): Either<FailType, NewType> = flatMap(fn compose { SuccessResult(it) })
