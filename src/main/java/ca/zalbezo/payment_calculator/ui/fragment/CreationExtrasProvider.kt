/*
 * Supplies view model creation extras: an explicit producer wins, and the back stack entry is
 * resolved for its defaults only when the producer is null.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazy: Lazy<NavBackStackEntry>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: lazy.value.defaultViewModelCreationExtras
    }
}
