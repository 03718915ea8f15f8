/*
 * Backs the account profile screen for legacy SSO sign-in, working on the user held by
 * SSODataManager. Loading runs through a GetUserDataTask whose progress isProvideProfileRunning
 * exposes. Saving copies a ProfileModel into a new SSOAccountProfile, attaches it to the stored
 * user and sends that user with an SSOAccountAsynTask, whose callback persists the user and
 * reports to the SaveProfileUseCase. unsavedDataExists compares the stored profile with the
 * screen's model.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import ca.zalbezo.android.SessionTracker
import ca.zalbezo.userapp.legacy.SSODataManager
import ca.zalbezo.userapp.legacy.network.asyntasks.SSOAccountAsynTask
import ca.zalbezo.userapp.legacy.ui.phone.utility.GetUserDataTask
import ca.zalbezo.userapp.model.sso.SSOAccountProfile
import ca.zalbezo.userapp.model.sso.SSOAsyncResult
import ca.zalbezo.userapp.model.sso.SSOUser
import ca.zalbezo.utils.StringHelper

class SSOAccountProfileViewModelLegacy : ViewModel(), SSOAccountProfileViewModel {

    /**
     * Latest profile-loading task; null until getProfile is first called.
     */
    private var userDataTask: GetUserDataTask? = null

    override fun isDisplayNameEditable() = true

    override fun showAlertsAndUpdates() = true

    /**
     * False when no task has been started; otherwise true until the task reports it has finished.
     */
    override val isProvideProfileRunning: Boolean
        get() = userDataTask?.isFinished?.not() ?: false

    /**
     * Removes the current account type's API value from the user's linkedAccounts list and returns
     * that same list object.
     */
    override fun getLinkedAccountsList(activity: Activity): List<String> {
        val user = SSODataManager.getSSOUser()
        return user.linkedAccounts.apply {
            remove(user.accountType.toAPIValue())
        }
    }

    override fun getPhoneFormat(value: String): String {
        return StringHelper.formatPhoneNumber(value)
    }

    override fun changePassword(activity: Activity) {
        SessionTracker.startActivity(activity, Intent(activity, SSOChangePasswordActivity::class.java))
    }

    override val profileExistingData: ProfileModel?
        get() = ProfileModel.fromLegacy(SSODataManager.getSSOUser())

    override fun unsavedDataExists(profileModel: ProfileModel?): Boolean {
        // A missing user or a missing model counts as no unsaved changes.
        val ssoUser = SSODataManager.getSSOUser() ?: return false
        val profileModel = profileModel ?: return false
        val profile = ssoUser.accountProfile

        val displayName = profile.displayName
        val firstName = profile.firstName
        val lastName = profile.lastName
        // Postal code and phone go through the formatters before comparison, so the stored values
        // are compared in formatted form.
        val postalCode = StringHelper.formatPostalCode(profile.postalCode)
        val phone = StringHelper.formatPhoneNumber(profile.phone)
        val promotionAlertsChecked = profile.isPromotionAlertsOn
        val thirdPartyUpdatesChecked = profile.isThirdPartyUpdatesOn

        return displayName != profileModel.displayName
                || firstName != profileModel.firstName
                || lastName != profileModel.lastName
                || postalCode != profileModel.postalCode
                || phone != profileModel.phone
                || promotionAlertsChecked != profileModel.isPromotionAlertsChecked
                || thirdPartyUpdatesChecked != profileModel.isThirdPartyUpdatesChecked
    }

    override fun getProfile(useCase: GetProfileUseCase) {
        // Replaces any earlier task reference, so isProvideProfileRunning tracks only the newest
        // load.
        userDataTask = GetUserDataTask(useCase).apply {
            execute()
        }
    }

    override fun saveProfile(useCase: SaveProfileUseCase) {
        // Returns without saving or calling back if the activity has been collected or there is no
        // model.
        val activity = useCase.activity.get() ?: return

        val profileModel = useCase.profileModel ?: return
        val accountProfile = SSOAccountProfile().apply {
            displayName = profileModel.displayName
            firstName = profileModel.firstName
            lastName = profileModel.lastName
            postalCode = profileModel.postalCode
            phone = profileModel.phone
            isPromotionAlertsOn = profileModel.isPromotionAlertsChecked
            isThirdPartyUpdatesOn = profileModel.isThirdPartyUpdatesChecked
        }
        // Update the accountProfile
        val user = SSODataManager.getSSOUser()
        // From here the in-memory user carries the new profile, before the request result is
        // known; only persisting it waits for success.
        user.accountProfile = accountProfile

        SSOAccountAsynTask(activity, SSOAccountAsynTask.SSOAccountTask.UPDATE_ACCOUNT_PROFILE) { result ->
            handleSaveResult(useCase, user, result)
        }.execute(user)
    }

    companion object {
        /**
         * A null result counts as success. Because it sits in the companion, it needs no ViewModel
         * instance, so the callback lambda captures only useCase and user.
         */
        private fun handleSaveResult(useCase: SaveProfileUseCase, user: SSOUser?, result: SSOAsyncResult?) {
            if (result != null && result.hasError()) {
                useCase.onFailure(result.errorMessage)
            } else {
                // Store the data
                SSODataManager.saveSSOUserData(user)
                useCase.onSuccess()
            }
        }
    }
}
