/*
 * Adapts onDeleteAccountShow of the account-deletion view model, not the account view model, to a
 * () -> Unit callback; each invoke makes that one call.
 */
package ca.zalbezo.my_garage.account.presentation

import ca.zalbezo.my_garage.account_delete.presentation.AccountDeleteViewModelDefault

internal class SignInFooterDeleteAccountAction(private val viewModel: AccountDeleteViewModelDefault) :
    () -> Unit {

    override fun invoke() {
        callOnDeleteAccountShow()
    }

    fun callOnDeleteAccountShow() {
        viewModel.onDeleteAccountShow()
    }
}
