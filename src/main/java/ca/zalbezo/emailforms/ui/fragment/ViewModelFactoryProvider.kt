/*
 * Supplies the ViewModel factory, using the owner's default factory when it provides one,
 * otherwise the fragment's own default factory.
 */
package ca.zalbezo.emailforms.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(private val fragment: Fragment, private val ownerProducer: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    /**
     * The first call resolves the Lazy owner.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
