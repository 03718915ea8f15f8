/*
 * Renders the profile part of the account screen from an AccountUIState, binding the edit-profile
 * and edit-password callbacks to new action objects that share the given view model.
 */
package ca.zalbezo.my_garage.account.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import ca.zalbezo.my_garage.account.presentation.composables.AccountSectionProfileView
import ca.zalbezo.my_garage.account.presentation.states.AccountUIState
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel

internal class ResultsReadyProfileSection(
    private val state: AccountUIState,
    private val viewModel: AccountViewModel,
) {
    /**
     * Because it is an extension on AnimatedVisibilityScope, it can only be called inside an
     * AnimatedVisibility content block or other code with that receiver.
     */
    @Composable
    fun AnimatedVisibilityScope.renderProfileSection() {

        // The profile section is only shown once a profile is available
        state.profileState?.let {
            AccountSectionProfileView(it, ResultsReadyEditProfileAction(viewModel), ResultsReadyEditPasswordAction(viewModel))
        }
    }

}
