package ca.zalbezo.mygarage.accountdelete.presentation

import ca.zalbezo.common.presentation.viewmodels.UiStateViewModel

/**
 * Delete account view model
 *
 */
internal interface AccountDeleteViewModel : UiStateViewModel<AccountDeleteUiState> {

    /**
     * Hides the confirmation dialog.
     *
     */
    fun onDeleteAccountConfirmHide()

    /**
     * Hides the delete account dialog.
     *
     */
    fun onDeleteAccountHide()

    /**
     * Deletes the user account.
     *
     */
    fun onDeleteAccount()

    /**
     * Shows the delete account dialog.
     *
     */
    fun onDeleteAccountShow()
}
