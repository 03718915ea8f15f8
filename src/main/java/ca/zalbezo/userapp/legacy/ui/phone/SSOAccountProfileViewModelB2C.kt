/*
 * Keeps the last loaded or saved profile in profileExistingData. unsavedDataExists compares the
 * screen's values against it by equality. getProfile and saveProfile collect their use cases
 * inside viewModelScope, so the work stops when the view model is cleared. Each emitted result
 * goes to the caller's callbacks.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ca.zalbezo.common.domain.services.user_account.FetchProfileUseCase
import ca.zalbezo.common.domain.services.user_account.UpdateProfileUseCase
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.network.features.profile.ProfileUpdateRequest
import ca.zalbezo.common.domain.services.authentication.AuthenticationError
import ca.zalbezo.common.domain.services.authentication.AuthenticationRequest
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.B2CAuthenticationProvider
import ca.zalbezo.utils.StringHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * B2C implementation of the account profile screen: the profile comes from and goes to the CAT API
 * users endpoint; the password is changed through the B2C service. B2C has no linked accounts, no
 * alerts and no display name to edit.
 */
class SSOAccountProfileViewModelB2C : ViewModel(), SSOAccountProfileViewModel {

    /**
     * Tracks only the profile fetch; saves are not counted.
     */
    private var profileJob: Job? = null

    override var profileExistingData: ProfileModel? = null
        private set

    /**
     * False before any fetch and once the fetch flow finishes collecting.
     */
    override val isProvideProfileRunning: Boolean
        get() = profileJob?.isActive ?: false

    override fun getLinkedAccountsList(activity: Activity): List<String> = emptyList()

    override fun getPhoneFormat(phone: String): String = StringHelper.formatPhoneNumber(phone)

    /**
     * A null value never counts as unsaved; a model equal to the last loaded or saved one counts
     * as unchanged.
     */
    override fun unsavedDataExists(viewValue: ProfileModel?): Boolean =
        viewValue != null && viewValue != profileExistingData

    override fun changePassword(activity: Activity) {
        // Success needs no handling here; a failure shows its message as a short toast.
        B2CAuthenticationProvider.authenticationService.requestPasswordChange(object : AuthenticationRequest {
            override fun onSuccess() {}
            override fun onFailure(authenticationError: AuthenticationError) {
                Toast.makeText(activity, authenticationError.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun getProfile(useCase: GetProfileUseCase) {
        useCase.onLoading()
        profileJob = viewModelScope.launch {
            FetchProfileUseCase().execute(Unit).collect { result ->
                result.onSuccess {
                    // The session is read when the result arrives and combined with the fetched
                    // profile.
                    profileExistingData = ProfileModel.fromProfile(userAccountStore.session, it)
                    useCase.onFinish(profileExistingData)
                }.onFailure { useCase.onFailure(it.message.orEmpty()) }
            }
        }
    }

    override fun saveProfile(useCase: SaveProfileUseCase) {
        // With no model to save, nothing is sent and no callback runs.
        val model = useCase.profileModel ?: return
        viewModelScope.launch {
            val request = ProfileUpdateRequest(
                firstname = model.firstName, lastname = model.lastName, email = model.email,
                mobile = model.phone, postalCode = model.postalCode
            )
            UpdateProfileUseCase().execute(request).collect { result ->
                result.onSuccess {
                    // The saved model becomes the new baseline, so the same values no longer count
                    // as unsaved.
                    profileExistingData = model
                    useCase.onSuccess()
                }.onFailure { useCase.onFailure(it.message.orEmpty()) }
            }
        }
    }

    override fun showAlertsAndUpdates() = false

    override fun isDisplayNameEditable() = false
}
