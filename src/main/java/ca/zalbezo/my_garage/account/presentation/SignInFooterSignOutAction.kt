/*
 * Turns sign-out into a () -> Unit callback; each invoke goes through signOut, which sends
 * AccountUiEvent.Auth(Auth.SignOut) to the account view model's onUiEvent.
 */
package ca.zalbezo.my_garage.account.presentation

import ca.zalbezo.common.presentation.events.Auth
import ca.zalbezo.my_garage.account.presentation.view_models.AccountUiEvent
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel

internal class SignInFooterSignOutAction(private val viewModel: AccountViewModel) : () -> Unit {
    override fun invoke() {
        signOut()
    }

    fun signOut() {
        viewModel.onUiEvent(AccountUiEvent.Auth(Auth.SignOut))
    }
}
