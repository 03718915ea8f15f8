/*
 * Builds the creation extras for the account view model, taking them from an optional supplier or
 * from a lazily resolved owner.
 */
package ca.zalbezo.userapp.modules.my_garage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The lazy owner is resolved only when no supplier is given.
 */
internal class AccountViewModelExtrasSupplier(
    private val supplier: (() -> @JvmSuppressWildcards CreationExtras)?,
    private val owner: Lazy<@JvmSuppressWildcards ViewModelStoreOwner>,
) : () -> CreationExtras {

    /**
     * Order of preference: the explicit supplier, then the owner's default extras, then empty
     * extras. It never returns null.
     */
    override fun invoke(): CreationExtras =
        supplier?.let { it() } ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
