/*
 * Supplies CreationExtras for ViewModel creation: an explicit producer first, then the owner's
 * default extras, then CreationExtras.Empty.
 */
package ca.zalbezo.emailforms.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerProducer: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * The Lazy owner is resolved only when extrasProducer is null; an owner without
     * HasDefaultViewModelProviderFactory yields Empty.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
