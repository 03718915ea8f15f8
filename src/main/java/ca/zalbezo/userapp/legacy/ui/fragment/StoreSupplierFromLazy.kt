/*
 * Gives the ViewModelStore of a lazily produced owner; the owner is resolved on first invocation
 * and the same owner is reused on later calls.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreSupplierFromLazy(private val ownerProvider: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProvider.value.viewModelStore
    }
}
