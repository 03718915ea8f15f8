/*
 * Turns an untyped producer into a ViewModelStoreOwner producer by casting each result. A null
 * result fails the cast as well.
 */
package ca.zalbezo.userapp.modules.mygarage

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Unchecked cast; a non-owner result throws ClassCastException.
 */
class SavedPriceDropsViewModelStoreOwnerProducer(private val function: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = this.function.invoke() as ViewModelStoreOwner
}
