/*
 * Backs the account screen by keeping one AccountUIState in a MutableStateFlow that the UI
 * observes. User actions either copy new values into that state or dispatch navigation and one-off
 * events through Events. onRefresh reads the authentication state and, when signed in, runs
 * FetchUserUseCase in viewModelScope to fill profileState. Profile editing goes through
 * onEditProfileView, which seeds a ProfileEditState, then onEditProfileValueChanged, which
 * replaces it, then onEditProfileSave, which validates before calling UpdateUserUseCase and
 * refreshes on success. Errors from both use cases go to a DefaultErrorProcessor that reads and
 * writes dataState in the same flow.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import androidx.lifecycle.viewModelScope

import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.common.domain.providers.AuthenticationDetailsProvider
import ca.zalbezo.common.domain.providers.AuthenticationProvider
import ca.zalbezo.common.domain.providers.AuthenticationState
import ca.zalbezo.common.domain.utils.FormattingUtils
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.composables.StringRes
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.viewmodels.ViewModelBase
import ca.zalbezo.common.presentation.viewmodels.components.DefaultErrorProcessor
import ca.zalbezo.common.presentation.viewmodels.components.Events
import ca.zalbezo.mygarage.R
import ca.zalbezo.mygarage.account.domain.analytics.AnalyticsAccount
import ca.zalbezo.mygarage.account.domain.providers.AccountViewConfigProvider
import ca.zalbezo.mygarage.account.domain.usecases.FetchUserUseCase
import ca.zalbezo.mygarage.account.domain.usecases.UpdateUserUseCase
import ca.zalbezo.mygarage.account.presentation.states.AccountUIState
import ca.zalbezo.mygarage.account.presentation.states.ProfileEditState
import ca.zalbezo.mygarage.account.presentation.states.ProfileState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class AccountViewModelDefault(
    config: AccountViewConfigProvider,
    override val analyticsAccount: AnalyticsAccount,
    private val fetchUserUseCase: FetchUserUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val authenticationDetailsProvider: AuthenticationDetailsProvider,
    private val authenticationProvider: AuthenticationProvider
) : ViewModelBase(), AccountViewModel {

    companion object {
        /**
         * onDebug stops counting once debugCount reaches this value, so the counter tops out at 6.
         */
        const val debugCountBeforeShow = 6
    }

    override val config: AccountViewConfigProvider = config
    override val events: Events = Events()
    override val uiStateFlow: MutableStateFlow<AccountUIState> = MutableStateFlow(AccountUIState.empty())
    /**
     * The getter and setter lambdas let the processor read dataState and replace only that field
     * through update, leaving the rest of the UI state untouched.
     */
    private val errorProcessor = DefaultErrorProcessor(
        events,
        { currentUiState().dataState },
        { newDataState: DataState -> uiStateFlow.update { it.copy(dataState = newDataState) } }
    )

    private fun currentUiState(): AccountUIState = uiStateFlow.value

    override fun onAdChoices() {
        events.dispatch(AdChoices)
    }

    override fun onClickPrivacyPolicy() {
        events.dispatch(Route.PrivacyPolicy)
    }

    override fun onDebug() {
        when {
            // Each call below the cap adds one, so from 5 a tap gives 6. Taps at 6 or above change
            // nothing.
            currentUiState().debugCount < debugCountBeforeShow -> uiStateFlow.update { it.copy(debugCount = it.debugCount + 1) }
            else -> Unit
        }
    }

    override fun onDebugShow() {
        events.dispatch(ShowDebugView)
    }

    override fun onEditPassword() {
        events.dispatch(EditPassword)
    }

    override fun onEditProfileHide() {
        uiStateFlow.update { it.copy(profileEditState = null) }
    }

    override fun onEditProfileSave() {
        // Validation runs first and writes its error fields into the state, so the checks below
        // read the freshly validated copy. When no edit is open, the method returns here.
        onEditProfileSaveValidation()
        val profileEditState = currentUiState().profileEditState ?: return
        // Any non-null error stops the save, and the errors stay in state where the edit view can
        // show them.
        when {
            profileEditState.firstNameError != null -> Unit
            profileEditState.lastNameError != null -> Unit
            profileEditState.phoneNumberError != null -> Unit
            profileEditState.postalCodeError != null -> Unit
            else -> {
                // The refreshing indicator is set before the request starts. The error path resets
                // it to None, while the success path hands over to onRefresh.
                uiStateFlow.update { currentUiState().copy(pullToRefreshState = PullToRefreshState.Refreshing) }
                updateUserUseCase.execute(profileEditState)
                    .onEachError {
                        uiStateFlow.update { currentUiState().copy(pullToRefreshState = PullToRefreshState.None) }
                        errorProcessor.process(it)
                    }
                    .onEachSuccess {
                        analyticsAccount.trackEditProfileSave()
                        onRefresh()
                    }
                    .launchIn(viewModelScope)

                // The edit view is hidden right after the request is launched, without waiting for
                // its result. The request uses the profileEditState captured above, so clearing it
                // here does not affect what is sent.
                onEditProfileHide()
            }
        }
    }

    override fun onEditProfileSaveValidation() {
        // With no edit open, there is nothing to validate.
        val profileEditState = currentUiState().profileEditState ?: return
        val firstNameError = when {
            // Names are required: an empty name has length 0, and "J" also fails, but "Jo" passes.
            profileEditState.firstName.length < 2 -> R.string.error_at_least_2.asTextResource()
            else -> null
        }
        val lastNameError = when {
            profileEditState.lastName.length < 2 -> R.string.error_at_least_2.asTextResource()
            else -> null
        }
        val postalCodeError = when {
            // Postal code and phone number are optional. Empty values pass, and only non-empty
            // ones are checked with FormattingUtils.
            profileEditState.postalCode.isNotEmpty() && FormattingUtils.isPostalCodeValid(profileEditState.postalCode).not() -> {
                R.string.error_postal_code_format.asTextResource()
            }
            else -> null
        }
        val phoneNumberError = when {
            profileEditState.phoneNumber.isNotEmpty() && FormattingUtils.isPhoneNumberValid(profileEditState.phoneNumber).not() -> {
                R.string.error_must_be_10.asTextResource()
            }
            else -> null
        }
        val validatedState = profileEditState.copy(
            firstNameError = firstNameError,
            lastNameError = lastNameError,
            postalCodeError = postalCodeError,
            phoneNumberError = phoneNumberError
        )
        // The whole edit state is replaced with the validated copy, so an error that a correction
        // has cleared goes back to null.
        uiStateFlow.update {
            currentUiState().copy(
                profileEditState = validatedState
            )
        }
    }

    override fun onEditProfileValueChanged(newState: ProfileEditState) {
        // The new state is stored as given, including its error fields, until the next validation
        // recomputes them.
        uiStateFlow.update { currentUiState().copy(profileEditState = newState) }
    }

    override fun onEditProfileView() {
        // The view is tracked even when no profile has loaded yet; in that case the method returns
        // without opening the edit view.
        analyticsAccount.trackEditProfileView()
        val profileState = currentUiState().profileState ?: return
        uiStateFlow.update {
            it.copy(
                profileEditState = ProfileEditState.fromProfileState(profileState)
            )
        }
    }

    override fun onFAQHide() {
        uiStateFlow.update { it.copy(showFAQ = false) }
    }

    override fun onFAQView() {
        analyticsAccount.trackViewFAQ()
        uiStateFlow.update { it.copy(showFAQ = true) }
    }

    override fun onPreferenceCenterHide() {
        uiStateFlow.update { it.copy(showPreferenceCenter = false) }
    }

    override fun onPreferenceCenterUpdated() {
        // The preference center is hidden before the success toast is dispatched.
        onPreferenceCenterHide()
        events.dispatch(
            EventToast(
                StringRes(
                    R.string.my_garage_preference_center_save_success_message
                )
            )
        )
    }

    override fun onPreferenceCenterView() {
        uiStateFlow.update { it.copy(showPreferenceCenter = true) }
    }

    override fun onRefresh() {
        // Authentication is read fresh on each refresh rather than cached in state.
        val isAuthenticated = authenticationProvider.state == AuthenticationState.Authenticated
        // Setting dataState to ResultsReady before any fetch clears a previous error state. The
        // error processor may replace it again if the fetch fails.
        uiStateFlow.update {
            currentUiState().copy(
                isAuthenticated = isAuthenticated,
                profileId = authenticationDetailsProvider.profileId,
                dataState = DataState.ResultsReady
            )
        }
        // Signed-out users get no fetch, so profileState keeps whatever value it already had.
        when (isAuthenticated) {
            true -> {
                uiStateFlow.update { currentUiState().copy(pullToRefreshState = PullToRefreshState.Refreshing) }
                fetchUserUseCase.execute(Unit)
                    .onEach { uiStateFlow.update { currentUiState().copy(pullToRefreshState = PullToRefreshState.None) } }
                    .onEachSuccess {
                        val profileState = ProfileState.fromUserModel(
                            authenticationDetailsProvider,
                            it
                        )
                        uiStateFlow.update {
                            currentUiState().copy(
                                profileState = profileState
                            )
                        }
                    }
                    .onEachError { errorProcessor.process(it) }
                    .launchIn(viewModelScope)
            }
            else -> Unit
        }
    }

    override fun onShareApp() {
        analyticsAccount.trackShareApp()
        // The share is tracked before the event is dispatched.
        events.dispatch(ShareApp)
    }

    override fun onSignInEmail() {
        events.dispatch(SignInEmail)
    }

    override fun onSignInFacebook() {
        events.dispatch(SignInFacebook)
    }

    override fun onSignInGoogle() {
        events.dispatch(SignInGoogle)
    }

    override fun onSignOut() {
        events.dispatch(SignOut)
    }

    override fun onSubmitFeedback() {
        events.dispatch(SubmitFeedback)
    }
}
