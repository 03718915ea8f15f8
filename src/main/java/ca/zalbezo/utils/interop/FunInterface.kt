/*
 * Functional interface for a callback with no argument and no result, usable from lambdas.
 */
package ca.zalbezo.utils.interop

fun interface FunInterface {
    fun invoke()
}
