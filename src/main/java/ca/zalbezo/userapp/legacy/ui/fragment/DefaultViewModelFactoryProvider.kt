/*
 * Chooses the ViewModelProvider.Factory for a ViewModel: the store owner's default factory when
 * the owner exposes one, otherwise the fragment's own default factory.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryProvider(
    private val owner: Fragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = ownerProducer.value
        // An owner that is not a HasDefaultViewModelProviderFactory yields null here, which
        // selects the fragment's factory.
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: owner.defaultViewModelProviderFactory
    }
}
