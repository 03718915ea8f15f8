/*
 * Supplies view model creation extras, using the caller's producer when one is given and otherwise
 * the navigation graph entry's default extras.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class NavGraphCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val navGraphEntry: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    /**
     * The lazy entry is resolved only when no producer is given.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: navGraphEntry.value.defaultViewModelCreationExtras
}
