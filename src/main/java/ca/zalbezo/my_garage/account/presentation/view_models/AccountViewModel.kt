/*
 * Contract for the account screen's view model, typed by AccountUiEvent and AccountUIState through
 * its base interface. It exposes the screen's configuration and analytics, and handler methods for
 * refreshing, debugging, and showing or hiding the preference centre, FAQ and profile editor.
 */
package ca.zalbezo.my_garage.account.presentation.view_models

import ca.zalbezo.common.presentation.view_models.UiEventStateViewModel
import ca.zalbezo.my_garage.account.domain.analytics.AnalyticsAccount
import ca.zalbezo.my_garage.account.domain.providers.AccountViewConfigProvider
import ca.zalbezo.my_garage.account.presentation.states.AccountUIState
import ca.zalbezo.my_garage.account.presentation.states.ProfileEditState

interface AccountViewModel : UiEventStateViewModel<AccountUiEvent, AccountUIState> {

    val config: AccountViewConfigProvider
    val analyticsAccount: AnalyticsAccount

    fun onRefresh()
    fun onDebug()
    fun onPreferenceCenterView()
    fun onFAQView()
    fun onPreferenceCenterHide()
    fun onFAQHide()
    fun onPreferenceCenterUpdated()
    fun onEditProfileView()
    fun onEditProfileHide()
    /**
     * Takes a whole ProfileEditState, so each change passes the complete edited profile rather
     * than one field.
     */
    fun onEditProfileValueChanged(newState: ProfileEditState)
    fun onEditProfileSave()
    fun onEditProfileSaveValidation()

}
