/*
 * Returns the navigation graph entry's view model store, so view models kept there share that
 * graph's lifetime.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProvider(
    private val navGraphEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = navGraphEntry.value.viewModelStore
}
