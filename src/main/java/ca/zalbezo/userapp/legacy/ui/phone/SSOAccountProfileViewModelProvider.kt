/*
 * Picks the legacy or B2C profile ViewModel class from a remote config flag on each call;
 * ViewModelProvider returns the instance already stored in the owner for that class, if there is
 * one.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ca.zalbezo.remote_config_util.RemoteConfigFeature

class SSOAccountProfileViewModelProvider : ISSOAccountProfileViewModelProvider {
    override fun get(owner: ViewModelStoreOwner): SSOAccountProfileViewModel {
        val viewModelProvider = ViewModelProvider(owner)
        return if (RemoteConfigFeature.Authentication.isLegacy) {
            viewModelProvider.get(SSOAccountProfileViewModelLegacy::class.java)
        } else {
            viewModelProvider.get(SSOAccountProfileViewModelB2C::class.java)
        }
    }
}
