/*
 * Supplies the ViewModelStore for a ViewModel. On each call it passes the lazy to
 * `_access$viewModels$lambda_1` and reads the returned owner's viewModelStore.
 */
package ca.zalbezo.userapp.modules.mygarage

import androidx.fragment.app.`_access$viewModels$lambda_1`
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Store comes from the lazily resolved owner.
 */
class AccountViewModelStoreProducer(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = `_access$viewModels$lambda_1`(this.lazy).viewModelStore
}
