/*
 * Single-method factory that returns an SSOAccountProfileViewModel scoped to the given
 * ViewModelStoreOwner.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import androidx.lifecycle.ViewModelStoreOwner

fun interface ISSOAccountProfileViewModelProvider {
    fun get(viewModelStoreOwner: ViewModelStoreOwner): SSOAccountProfileViewModel
}
