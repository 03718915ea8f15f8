/*
 * Declares the contract for the account screen's view model, which holds AccountUIState through
 * UiStateViewModel. It exposes a config provider and an analytics object, and takes user actions
 * as no-argument callbacks, except for profile edit changes.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.viewmodels.UiStateViewModel
import ca.zalbezo.mygarage.account.domain.analytics.AnalyticsAccount
import ca.zalbezo.mygarage.account.domain.providers.AccountViewConfigProvider
import ca.zalbezo.mygarage.account.presentation.states.AccountUIState
import ca.zalbezo.mygarage.account.presentation.states.ProfileEditState

interface AccountViewModel : UiStateViewModel<AccountUIState> {

    val config: AccountViewConfigProvider
    val analyticsAccount: AnalyticsAccount

    fun onEditProfileView()
    /**
     * The only event that carries data. It passes a whole ProfileEditState rather than a single
     * changed field.
     */
    fun onEditProfileValueChanged(newState: ProfileEditState)
    /**
     * Validation and saving are separate calls, and nothing here makes callers validate before
     * saving.
     */
    fun onEditProfileSaveValidation()
    fun onEditProfileSave()
    fun onEditProfileHide()
    fun onEditPassword()
    fun onDebug()
    fun onShareApp()
    fun onSignInFacebook()
    fun onSignInGoogle()
    fun onSignInEmail()
    fun onSignOut()
    fun onRefresh()
    fun onSubmitFeedback()
    fun onDebugShow()
    fun onClickPrivacyPolicy()
    fun onAdChoices()
    fun onPreferenceCenterView()
    fun onPreferenceCenterUpdated()
    fun onPreferenceCenterHide()
    fun onFAQView()
    fun onFAQHide()
}
