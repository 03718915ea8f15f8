/*
 * Picks the view-model factory for the manage-listings view model from a lazily resolved owner,
 * and falls back to the fragment's own default factory.
 */
package ca.zalbezo.userapp.modules.my_garage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner is a Lazy, so it is resolved on the first invoke and the same owner is reused
 * afterwards. The fragment is consulted only when that owner has no default factory.
 */
internal class ManageListingsViewModelFactorySupplier(
    private val fragment: Fragment,
    private val owner: Lazy<@JvmSuppressWildcards ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    /**
     * Uses the owner's default factory when the owner provides one. Otherwise the else branch
     * always ends up with the fragment's default factory, because the cast result is null there.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val hasDefaultViewModelProviderFactory = (owner.value as? HasDefaultViewModelProviderFactory)
        return if (hasDefaultViewModelProviderFactory != null) {
            hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
        } else {
            (hasDefaultViewModelProviderFactory ?: fragment).defaultViewModelProviderFactory
        }
    }
}
