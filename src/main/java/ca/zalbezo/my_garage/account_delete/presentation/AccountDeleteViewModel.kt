/*
 * Contract for the delete-account screen: show or hide the prompt, run the deletion, dismiss the
 * confirmation.
 */
package ca.zalbezo.my_garage.account_delete.presentation

import ca.zalbezo.common.presentation.view_models.UiStateViewModel

interface AccountDeleteViewModel: UiStateViewModel<AccountDeleteUiState> {

    fun onDeleteAccount()

    fun onDeleteAccountHide()

    fun onDeleteAccountShow()

    fun onDeleteAccountConfirmHide()
}
