/*
 * Functional interface mapping one T argument to an R result.
 */
package ca.zalbezo.utils.interop

fun interface FunInterfaceInOut<T, R> {
    fun invoke(param: T) : R
}
