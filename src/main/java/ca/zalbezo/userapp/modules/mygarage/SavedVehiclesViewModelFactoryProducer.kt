/*
 * Picks the ViewModelProvider.Factory for a ViewModel from the owner taken out of the lazy. It
 * falls back to the fragment's default factory when that owner has none.
 */
package ca.zalbezo.userapp.modules.mygarage

import androidx.fragment.app.Fragment
import androidx.fragment.app.`_access$viewModels$lambda_1`
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Factory producer: the owner's default, else the fragment's.
 */
class SavedVehiclesViewModelFactoryProducer(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Owner's default factory, else the fragment's
        val it = `_access$viewModels$lambda_1`(this.lazy)
        // Null when the owner has no default factory.
        val factory = if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory
                else null
        // The fragment is used only when the owner is not a HasDefaultViewModelProviderFactory. An
        // owner that implements it supplies its own factory.
        return factory ?: this.fragment.defaultViewModelProviderFactory
    }
}
