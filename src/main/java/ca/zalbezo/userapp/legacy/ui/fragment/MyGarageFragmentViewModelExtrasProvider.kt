/*
 * Supplies CreationExtras for building a view model, preferring a caller-given provider and
 * otherwise falling back to the owner's defaults.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MyGarageFragmentViewModelExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null result returns at once; a null result or absent provider falls through.
        extrasProvider?.invoke()?.let { return it }

        // The lazy owner is resolved only here, never when the provider already returned extras.
        val storeOwner = owner.value
        return if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
