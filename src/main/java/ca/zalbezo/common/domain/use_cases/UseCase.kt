/*
 * Generic contract where one synchronous execute call maps input to output.
 */
package ca.zalbezo.common.domain.use_cases

interface UseCase<in In, Out> {
    fun execute(params: In): Out
}
