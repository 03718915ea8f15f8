/*
 * Resolves creation extras in order: a non-null result of the optional function, then the default
 * extras of the owner obtained through `_access$viewModels$lambda_1`, and finally
 * CreationExtras.Empty.
 */
package ca.zalbezo.userapp.modules.mygarage

import androidx.fragment.app.`_access$viewModels$lambda_1`
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Produces CreationExtras for viewModels; the extras producer may be absent.
 */
class MyGarageTabsViewModelExtrasProducer(
    private val function: (() -> Any?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The cast to CreationExtras? accepts null. A non-null result of any other type throws
     * ClassCastException before the owner is consulted.
     */
    override fun invoke(): CreationExtras {
        // Given extras first, else the owner's default extras
        if (this.function != null) {
            // A null result falls through to the owner defaults rather than failing.
            val extras = this.function.invoke() as CreationExtras?
            if (extras != null) {
                // Returning here means `_access$viewModels$lambda_1` is never called on this path.
                return extras
            }
        }
        // Owners without default factory support get empty extras.
        val it = `_access$viewModels$lambda_1`(this.lazy)
        // This line is reached only when the function is null or returned null.
        return if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
