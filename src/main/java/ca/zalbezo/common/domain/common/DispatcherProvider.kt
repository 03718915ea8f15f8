/*
 * Groups the main, IO and computation coroutine dispatchers behind one interface so each can be
 * supplied.
 */
package ca.zalbezo.common.domain.common

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val computation: CoroutineDispatcher
}
