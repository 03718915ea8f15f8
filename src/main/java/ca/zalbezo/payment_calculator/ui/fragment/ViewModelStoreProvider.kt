/*
 * Supplies the view model store of the lazily resolved back stack entry, so view models live as
 * long as that entry.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class ViewModelStoreProvider(
    private val lazy: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
