/*
 * Casts whatever stateProvider returns to ViewModelStoreOwner, so a null or non-owner result
 * throws instead of returning.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerFunction(private val stateProvider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = stateProvider() as ViewModelStoreOwner
}
