package ca.zalbezo.common.domain.common

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Abstracts the coroutine dispatchers so tests can substitute their own.
 */
interface DispatcherProvider {
    fun getMain(): CoroutineDispatcher
    fun getIo(): CoroutineDispatcher
    fun getComputation(): CoroutineDispatcher
}
