/*
 * Functional interface for a callback that consumes one T and returns nothing.
 */
package ca.zalbezo.utils.interop

fun interface FunInterfaceIn<T> {
    fun invoke(param: T)
}
