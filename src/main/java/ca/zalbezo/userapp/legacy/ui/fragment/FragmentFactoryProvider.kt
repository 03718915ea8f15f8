/*
 * Resolves the ViewModelProvider.Factory by the same rule as DefaultViewModelFactoryProvider: the
 * lazily produced owner's default factory if it has one, else the fragment's.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactoryProvider(
    private val owner: Fragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy here produces the owner on the first factory request, not when this
        // object is built.
        val storeOwner = ownerProducer.value
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: owner.defaultViewModelProviderFactory
    }
}
