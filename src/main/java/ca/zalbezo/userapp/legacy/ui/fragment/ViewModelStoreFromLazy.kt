/*
 * Function returning the viewModelStore of the owner held in a Lazy; the owner is not resolved
 * until invoke reads the Lazy.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromLazy(private val producer: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return producer.value.viewModelStore
    }
}
