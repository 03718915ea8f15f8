/*
 * Supplies the default view model factory of the lazily resolved back stack entry, resolving the
 * entry on first use.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class ViewModelFactoryProvider(
    private val lazy: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return lazy.value.defaultViewModelProviderFactory
    }
}
