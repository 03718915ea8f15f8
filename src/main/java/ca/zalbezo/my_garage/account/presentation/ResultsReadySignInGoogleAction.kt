/*
 * Turns Google sign-in into a () -> Unit callback; invoking it, or calling signInGoogle directly,
 * sends AccountUiEvent.Auth(Auth.SignInGoogle) to the view model's onUiEvent, an auth event, not a
 * route.
 */
package ca.zalbezo.my_garage.account.presentation

import ca.zalbezo.common.presentation.events.Auth
import ca.zalbezo.my_garage.account.presentation.view_models.AccountUiEvent
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel

internal class ResultsReadySignInGoogleAction(private val viewModel: AccountViewModel) :
    () -> Unit {

    override fun invoke() {
        signInGoogle()
    }

    fun signInGoogle() {
        viewModel.onUiEvent(AccountUiEvent.Auth(Auth.SignInGoogle))
    }
}
