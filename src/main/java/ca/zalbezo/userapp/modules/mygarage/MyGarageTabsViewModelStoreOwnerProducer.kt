/*
 * Adapts a producer returning Any? into one returning ViewModelStoreOwner by casting on every
 * call. A null result also fails the cast, and there is no fallback.
 */
package ca.zalbezo.userapp.modules.mygarage

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The producer's result is cast without a check; a value that is not a ViewModelStoreOwner throws
 * ClassCastException when the store is first needed.
 */
class MyGarageTabsViewModelStoreOwnerProducer(private val function: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = this.function.invoke() as ViewModelStoreOwner
}
