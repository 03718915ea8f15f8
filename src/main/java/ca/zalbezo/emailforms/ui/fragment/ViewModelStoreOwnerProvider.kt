/*
 * Delegates to ownerProducer on every call, so the owner is looked up each time rather than
 * cached.
 */
package ca.zalbezo.emailforms.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer : () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
