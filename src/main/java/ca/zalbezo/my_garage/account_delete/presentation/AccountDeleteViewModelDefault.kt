/*
 * Drives the delete-account screen through a state flow of two flags: whether the delete prompt is
 * shown and whether the post-delete confirmation is shown. The show and hide calls each flip one
 * flag. onDeleteAccount runs the delete use case's flow in viewModelScope. On failure it records
 * analytics and passes the error to the shared error processor. On success it records analytics,
 * shows the confirmation, then hides the prompt.
 */
package ca.zalbezo.my_garage.account_delete.presentation

import androidx.lifecycle.viewModelScope
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.view_models.ViewModelBase
import ca.zalbezo.common.presentation.view_models.components.DefaultErrorProcessor
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.my_garage.account.domain.analytics.AnalyticsAccount
import ca.zalbezo.my_garage.account_delete.domain.DeleteUserUseCaseDefault
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

class AccountDeleteViewModelDefault(
    private val analyticsAccount: AnalyticsAccount,
    private val deleteUserUseCase: DeleteUserUseCaseDefault
): ViewModelBase(), AccountDeleteViewModel {

    override val events: Events = Events()
    /**
     * Both flags start false, the same as the data class defaults.
     */
    override val uiStateFlow = MutableStateFlow(AccountDeleteUiState(false, false))

    private val errorProcessor = DefaultErrorProcessor(
        events,
        { DataState.ResultsReady },
        { _ -> }
    )

    /**
     * The latest state; each update copies it so that only the named flag changes.
     */
    private val currentState: AccountDeleteUiState
        get() = uiStateFlow.value

    /* ---------------------------------------- AccountDeleteViewModel ---------------------------------------- */

    override fun onDeleteAccount() {
        // execute returns a flow that does nothing until launchIn collects it in viewModelScope,
        // which cancels it when the ViewModel is cleared; each call starts a new collection.
        deleteUserUseCase.execute(Unit)
            .onEachError { error ->
                analyticsAccount.trackDeleteAccountError()
                // The failure is tracked in analytics before the error reaches the processor.
                errorProcessor.process(error)
            }
            .onEachSuccess {
                analyticsAccount.trackDeleteAccountAction()
                uiStateFlow.update {
                    currentState.copy(isAccountDeleteConfirmVisible = true)
                }

                // These are two separate updates, so collectors may briefly see both the prompt
                // and the confirmation flagged visible.
                onDeleteAccountHide()
                events
            }
            .launchIn(viewModelScope)
    }

    override fun onDeleteAccountHide() {
        uiStateFlow.update {
            currentState.copy(isAccountDeleteVisible = false)
        }
    }

    override fun onDeleteAccountShow() {
        // A view is tracked on every call, even when the prompt is already visible.
        analyticsAccount.trackDeleteAccountView()
        uiStateFlow.update {
            currentState.copy(isAccountDeleteVisible = true)
        }
    }

    override fun onDeleteAccountConfirmHide() {
        uiStateFlow.update {
            currentState.copy(isAccountDeleteConfirmVisible = false)
        }
    }
}
