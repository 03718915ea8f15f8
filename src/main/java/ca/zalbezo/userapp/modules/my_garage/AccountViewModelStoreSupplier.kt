/*
 * Gives the account view model's ViewModelStore from a lazily resolved owner, so the owner is
 * created only when a store is first needed.
 */
package ca.zalbezo.userapp.modules.my_garage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class AccountViewModelStoreSupplier(
    private val owner: Lazy<@JvmSuppressWildcards ViewModelStoreOwner>
) : () -> ViewModelStore {

    /**
     * The first call resolves the lazy owner; later calls read that same owner's store.
     */
    override fun invoke() = owner.value.viewModelStore
}
