/*
 * Keeps the account screen's state in one MutableStateFlow, shown to the UI as a read-only
 * StateFlow, and turns UI callbacks into state copies, analytics calls and dispatched events. A
 * refresh reads the authentication state and, when the user is signed in, fetches the profile and
 * maps it into ProfileState. Opening the edit form copies that ProfileState into a
 * ProfileEditState, so a profile must be loaded before the form can open. A save validates the
 * fields, stops if any field has an error, runs the update use case and refreshes on success.
 * Errors from both use cases go to a DefaultErrorProcessor that reads and writes dataState in the
 * same flow.
 */
package ca.zalbezo.my_garage.account.presentation.view_models

import androidx.lifecycle.viewModelScope
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.common.domain.providers.AuthenticationDetailsProvider
import ca.zalbezo.common.domain.providers.AuthenticationState
import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.common.domain.services.user_account.FetchProfileUseCase
import ca.zalbezo.common.domain.services.user_account.UpdateProfileUseCase
import ca.zalbezo.common.domain.utils.FormattingUtils
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.composables.StringRes
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.common.presentation.view_models.ViewModelBase
import ca.zalbezo.common.presentation.view_models.components.DefaultErrorProcessor
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.account.domain.analytics.AnalyticsAccount
import ca.zalbezo.my_garage.account.domain.providers.AccountViewConfigProvider
import ca.zalbezo.my_garage.account.presentation.states.AccountUIState
import ca.zalbezo.my_garage.account.presentation.states.ProfileEditState
import ca.zalbezo.my_garage.account.presentation.states.ProfileState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Implements AccountViewModel on ViewModelBase; config and analyticsAccount are public overrides,
 * and the use cases and authentication providers stay private.
 */
class AccountViewModelDefault(
    override val config: AccountViewConfigProvider,
    override val analyticsAccount: AnalyticsAccount,
    private val fetchProfileUseCase: FetchProfileUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val authenticationDetailsProvider: AuthenticationDetailsProvider,
    private val authenticationStateProvider: AuthenticationStateProvider,
) : AccountViewModel, ViewModelBase() {

    override val events = Events()

    private val uiState = MutableStateFlow(AccountUIState.empty())
    /**
     * Reads through uiStateFlow, which returns uiState, so this is the latest state value at the
     * moment of the call.
     */
    private val currentUiState: AccountUIState get() = uiStateFlow.value

    /**
     * The processor gets a getter and a setter for dataState only, so error handling can change
     * that field and leaves the rest of the state as it is.
     */
    private val errorProcessor = DefaultErrorProcessor(
        events,
        { currentUiState.dataState },
        { newDataState -> uiState.update { it.copy(dataState = newDataState) } }
    )

    companion object {
        // onDebug stops raising debugCount once it reaches this value.
        const val debugCountBeforeShow = 6
    }

    override val uiStateFlow: StateFlow<AccountUIState>
        get() = uiState

    override fun onDebug() {
        // The check runs before the increment, so the count stops at 6: a call at 5 raises it to
        // 6, and later calls leave it at 6.
        if (currentUiState.debugCount < debugCountBeforeShow)
            uiState.update { it.copy(debugCount = it.debugCount + 1) }
    }

    /**
     * Hides the Profile Edit Form. This is also called when
     * saving profile updates, right after the save is started.
     */
    override fun onEditProfileHide() {
        uiState.update { it.copy(profileEditState = null) }
    }

    override fun onEditProfileSave() {
        // Validation writes the error fields into the state first, so the form shows them even
        // when the save stops below.
        onEditProfileSaveValidation()

        // A null edit state means the form is not open, so there is nothing to save.
        val editState = currentUiState.profileEditState ?: return

        // Are there any errors?
        if (listOf(
                editState.firstNameError,
                editState.lastNameError,
                editState.phoneNumberError,
                editState.postalCodeError
            ).any { it != null }
        )
            // Any field error ends the save here, with the form still open and showing the errors,
            // and no request is sent.
            return

        // Marks the pull-to-refresh indicator as busy while the update runs. Clearing it is left
        // to the fetch that onRefresh starts after a successful save. The error branch
        // resets it here.
        uiState.update { currentUiState.copy(pullToRefreshState = PullToRefreshState.Refreshing) }

        // The request is built from the edit state before onEditProfileHide clears it at the end
        // of this method.
        val request = editState.asProfileUpdateRequest(authenticationDetailsProvider)
        updateProfileUseCase.execute(request)
            .onEachError {
                // On failure the indicator is reset here, because no refresh runs to clear it.
                uiState.update { currentUiState.copy(pullToRefreshState = PullToRefreshState.None) }
                errorProcessor.process(it)
            }
            .onEachSuccess {
                analyticsAccount.trackEditProfileSave()
                // The refresh fetches the profile again, so the screen shows the saved values, and
                // it clears the busy indicator.
                onRefresh()
            }
            .launchIn(viewModelScope)

        // This runs right after the collection is launched and does not wait for the update's
        // result, so the form is gone whether the save succeeds or fails.
        onEditProfileHide()
    }

    override fun onEditProfileSaveValidation() {
        val editState = currentUiState.profileEditState ?: return

        // Every call recomputes all four errors, so errors the user has fixed are cleared. Names
        // need at least 2 characters: "Al" passes and "A" fails. An empty postal code or phone
        // number passes, and only a non-empty value is checked by FormattingUtils.
        val validatedState = editState.copy(
            firstNameError = if (editState.firstName.length < 2) {
                R.string.error_at_least_2.asTextResource()
            } else {
                null
            },
            lastNameError = if (editState.lastName.length < 2) {
                R.string.error_at_least_2.asTextResource()
            } else {
                null
            },
            postalCodeError = if (editState.postalCode.isNotEmpty() &&
                !FormattingUtils.isPostalCodeValid(editState.postalCode)
            ) {
                R.string.error_postal_code_format.asTextResource()
            } else {
                null
            },
            phoneNumberError = if (editState.phoneNumber.isNotEmpty() &&
                !FormattingUtils.isPhoneNumberValid(editState.phoneNumber)
            ) {
                R.string.error_must_be_10.asTextResource()
            } else {
                null
            }
        )

        uiState.update { currentUiState.copy(profileEditState = validatedState) }
    }

    override fun onEditProfileValueChanged(newState: ProfileEditState) {
        // Replaces the whole edit state, error fields included, with whatever the caller passes.
        uiState.update { currentUiState.copy(profileEditState = newState) }
    }

    override fun onEditProfileView() {
        // The view is tracked even when no profile is loaded and the form then does not open.
        analyticsAccount.trackEditProfileView()
        val state = currentUiState.profileState ?: return
        uiState.update { it.copy(profileEditState = ProfileEditState.fromProfileState(state)) }
    }

    override fun onFAQHide() {
        uiState.update { it.copy(isFAQVisible = false) }
    }

    override fun onFAQView() {
        analyticsAccount.trackViewFAQ()
        uiState.update { it.copy(isFAQVisible = true) }
    }

    override fun onPreferenceCenterHide() {
        uiState.update { it.copy(isPreferenceCenterVisible = false) }
    }

    override fun onPreferenceCenterUpdated() {
        onPreferenceCenterHide()
        // The center is hidden before the success toast is sent.
        events.dispatch(EventToast(StringRes(R.string.my_garage_preference_center_save_success_message)))
    }

    override fun onPreferenceCenterView() {
        uiState.update { it.copy(isPreferenceCenterVisible = true) }
    }

    override fun onRefresh() {
        val isAuthenticated = authenticationStateProvider.state == AuthenticationState.Authenticated
        // Sets dataState, the sign-in flag and preferenceCenterId on every refresh; a signed-out
        // user gets no fetch, and pullToRefreshState is left as it was.
        uiState.update {
            currentUiState.copy(
                dataState = DataState.ResultsReady,
                isSignedIn = isAuthenticated,
                preferenceCenterId = authenticationDetailsProvider.profileId
            )
        }

        if (isAuthenticated) {
            uiState.update { currentUiState.copy(pullToRefreshState = PullToRefreshState.Refreshing) }
            fetchProfileUseCase.execute(Unit)
                .onEach {
                    uiState.update { currentUiState.copy(pullToRefreshState = PullToRefreshState.None) }
                }
                .onEachSuccess {
                    // The mapping takes the authentication details provider together with the
                    // fetched user model.
                    val state = ProfileState.fromUserModel(authenticationDetailsProvider, it)
                    uiState.update { currentUiState.copy(profileState = state) }
                }.onEachError {
                    errorProcessor.process(it)
                }.launchIn(viewModelScope)
        }
    }

    override fun onUiEvent(uiEvent: AccountUiEvent) {
        // Auth events are sent on unchanged; every route is dispatched, and only Route.ShareApp is
        // also tracked.
        when (uiEvent) {
            is AccountUiEvent.Auth -> events.dispatch(uiEvent.authEvent)
            is AccountUiEvent.RouteTo -> {
                if (uiEvent.route is Route.ShareApp) {
                    analyticsAccount.trackShareApp()
                }
                events.dispatch(uiEvent.route)
            }
        }
    }
}
