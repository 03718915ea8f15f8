package ca.zalbezo.common.domain.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Main needs an Android main looper, so code running on main fails in plain JVM tests unless
 * Main is replaced.
 */
class DispatcherProviderDefault : DispatcherProvider {
    override val main: CoroutineDispatcher = Dispatchers.Main
    override val io: CoroutineDispatcher = Dispatchers.IO
    override val computation: CoroutineDispatcher = Dispatchers.Default
}
