package ca.zalbezo.common.domain.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Main needs an Android main looper, so code running on getMain fails in plain JVM tests unless
 * Main is replaced.
 */
class DispatcherProviderDefault : DispatcherProvider {
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default

    override fun getComputation(): CoroutineDispatcher {
        return computationDispatcher
    }

    override fun getIo(): CoroutineDispatcher {
        return ioDispatcher
    }

    override fun getMain(): CoroutineDispatcher {
        return mainDispatcher
    }
}
