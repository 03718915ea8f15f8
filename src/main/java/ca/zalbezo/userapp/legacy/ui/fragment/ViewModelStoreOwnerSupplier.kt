/*
 * Adapts an untyped supplier into a ViewModelStoreOwner supplier by casting each result; a null or
 * any other type throws.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(private val delegate: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = delegate() as ViewModelStoreOwner
}
