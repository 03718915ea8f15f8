/*
 * Picks the CreationExtras for building a ViewModel: caller-supplied extras first, then the store
 * owner's defaults, then an empty set.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val overrideExtras: (() -> CreationExtras?)?,
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null lambda and a null result both fall through, and ownerProducer is read only after
        // that check.
        overrideExtras?.invoke()?.let { return it }
        val owner = ownerProducer.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
