/*
 * Single-method contract: a use case maps its input parameters to an output.
 */
package ca.zalbezo.common.domain.usecases

interface UseCase<in In, out Out> {
    fun execute(params: In): Out
}
