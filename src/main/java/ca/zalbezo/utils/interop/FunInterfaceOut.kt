/*
 * Functional interface taking no argument and producing an R result.
 */
package ca.zalbezo.utils.interop

fun interface FunInterfaceOut<R> {
    fun invoke() : R
}
