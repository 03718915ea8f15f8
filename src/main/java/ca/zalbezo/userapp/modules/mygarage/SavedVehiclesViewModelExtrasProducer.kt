/*
 * Resolves creation extras in up to three steps: first the optional function, then the owner
 * obtained by passing the lazy to `_access$viewModels$lambda_1`, and finally CreationExtras.Empty.
 */
package ca.zalbezo.userapp.modules.mygarage

import androidx.fragment.app.`_access$viewModels$lambda_1`
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * CreationExtras producer; the supplied extras win when non-null.
 */
class SavedVehiclesViewModelExtrasProducer(
    private val function: (() -> Any?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The function returns Any?. The cast accepts null, while a non-null value that is not
     * CreationExtras throws ClassCastException.
     */
    override fun invoke(): CreationExtras {
        // Given extras first, else the owner's default extras
        if (this.function != null) {
            // Null extras fall back to the owner defaults.
            val extras = this.function.invoke() as CreationExtras?
            if (extras != null) {
                // On this early return, `_access$viewModels$lambda_1` is never called.
                return extras
            }
        }
        // Empty extras when the owner offers no defaults.
        val it = `_access$viewModels$lambda_1`(this.lazy)
        // This branch runs only when the function is absent or gave null.
        return if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
