/*
 * Hands out the navigation graph entry's default view model factory, so view models scoped to that
 * graph are built by it.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelFactoryProvider(
    private val navGraphEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading the Lazy value resolves the entry on first use.
     */
    override fun invoke(): ViewModelProvider.Factory = navGraphEntry.value.defaultViewModelProviderFactory
}
