/*
 * Drives the delete-account dialogs. Show and hide calls flip visibility flags in uiStateFlow.
 * onDeleteAccount runs the use case and tracks analytics. On success it swaps the delete dialog
 * for the confirmation dialog, and on error it hands the error to the error processor, which
 * shares the events object.
 */
package ca.zalbezo.mygarage.accountdelete.presentation

import androidx.lifecycle.viewModelScope
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.viewmodels.ViewModelBase
import ca.zalbezo.common.presentation.viewmodels.components.DefaultErrorProcessor
import ca.zalbezo.common.presentation.viewmodels.components.Events
import ca.zalbezo.mygarage.account.domain.analytics.AnalyticsAccount
import ca.zalbezo.mygarage.accountdelete.domain.DeleteUserUseCaseDefault
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

/**
 * Delete account view model
 */
internal class AccountDeleteViewModelDefault(
    private val analyticsAccount: AnalyticsAccount,
    private val deleteUserUseCase: DeleteUserUseCaseDefault
) : ViewModelBase(), AccountDeleteViewModel {

    // region Properties

    override val events: Events = Events()

    override val uiStateFlow = MutableStateFlow(AccountDeleteUiState())

    /**
     * Each update lambda reads this snapshot, so every copy starts from the latest state value.
     */
    private val currentUiState: AccountDeleteUiState
        get() = uiStateFlow.value

    /**
     * Data state is reported as ResultsReady, and section errors are dropped.
     */
    private val errorProcessor = DefaultErrorProcessor(events,
        onDataState = { DataState.ResultsReady },
        onSectionError = { _ -> }
    )

    // endregion

    // region AccountDeleteViewModel

    override fun onDeleteAccountConfirmHide() {
        uiStateFlow.update { currentUiState.copy(isAccountDeleteConfirmVisible = false) }
    }

    override fun onDeleteAccountHide() {
        uiStateFlow.update { currentUiState.copy(isAccountDeleteVisible = false) }
    }

    override fun onDeleteAccount() {
        // Each call launches a new collection in viewModelScope, which is cancelled when the view
        // model is cleared.
        deleteUserUseCase.execute(Unit)
            .onEachError { error ->
                analyticsAccount.trackDeleteAccountError()
                errorProcessor.process(error)
            }
            .onEachSuccess {
                analyticsAccount.trackDeleteAccountAction()
                // The confirmation flag is set before the delete dialog is hidden, as two separate
                // state updates.
                uiStateFlow.update { currentUiState.copy(isAccountDeleteConfirmVisible = true) }
                onDeleteAccountHide()
                events
            }
            .launchIn(viewModelScope)
    }

    override fun onDeleteAccountShow() {
        // The view is tracked on every show call, even if the dialog is already visible.
        analyticsAccount.trackDeleteAccountView()
        uiStateFlow.update { currentUiState.copy(isAccountDeleteVisible = true) }
    }

// endregion

}
