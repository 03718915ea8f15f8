/*
 * Hands out the owner's ViewModelStore, resolving the lazy owner only on each invocation, not at
 * construction.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MyGarageFragmentViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
