/*
 * Adapts a ViewModelStoreOwner producer to a named function class, passing its result through
 * unchanged and adding no checks of its own.
 */
package ca.zalbezo.userapp.modules.my_garage

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls the wrapped supplier on each invoke and does not cache the owner.
 */
internal class SavedPriceDropsViewModelStoreOwnerSupplier(
    private val supplier: () -> @JvmSuppressWildcards ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke() = supplier()
}
