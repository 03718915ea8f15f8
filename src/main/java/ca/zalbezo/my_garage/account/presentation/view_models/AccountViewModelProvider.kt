/*
 * Builds the account screen's view models in two ways: a lifecycle factory that wires
 * AccountViewModelDefault to a users endpoint and two profile use cases, and a fixed preview
 * instance. The factory receives the analytics, authentication and config collaborators from its
 * caller and passes them straight through. Only the endpoint and the use cases are created inside
 * the factory. The preview holds one unchanging UI state and ignores every action.
 */
package ca.zalbezo.my_garage.account.presentation.view_models

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.common.domain.providers.AuthenticationDetailsProvider
import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.common.domain.services.user_account.FetchProfileUseCase
import ca.zalbezo.common.domain.services.user_account.UpdateProfileUseCase
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.my_garage.account.domain.analytics.AnalyticsAccount
import ca.zalbezo.my_garage.account.domain.providers.AccountViewConfigProvider
import ca.zalbezo.my_garage.account.presentation.states.AccountUIState
import ca.zalbezo.my_garage.account.presentation.states.ProfileEditState
import ca.zalbezo.my_garage.account.presentation.states.ProfileState
import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@StabilityInferred(parameters = 1)
class AccountViewModelProvider {

    /**
     * Each time the returned factory is asked for this view model, the initializer block runs
     * again, so every new instance gets its own pair of use cases built from the endpoint that
     * CatApi.getInstance() exposes.
     */
    fun provideDefault(
        analyticsAccount: AnalyticsAccount,
        authenticationDetailsProvider: AuthenticationDetailsProvider,
        authenticationStateProvider: AuthenticationStateProvider,
        config: AccountViewConfigProvider
    ): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            // The map lookup is cast without a check, so the entry keyed by UsersEndpoint must be
            // a Lazy of that type; the by delegate reads its value when endpoint is first used,
            // which is the next statement.
            @Suppress("UNCHECKED_CAST")
            val endpoint: UsersEndpoint by (CatApi.getInstance().endpoints[UsersEndpoint::class.java] as Lazy<UsersEndpoint>)

            val fetchUserProfileUseCaseDefault = FetchProfileUseCase(
                profileEndpoint = endpoint
            )

            // Both use cases receive the same endpoint object, so fetching and updating the
            // profile go through one endpoint.
            val updateProfileUseCaseDefault = UpdateProfileUseCase(
                profileEndpoint = endpoint
            )

            // The caller-supplied collaborators are forwarded unchanged; only the use cases come
            // from this block.
            AccountViewModelDefault(
                config = config,
                analyticsAccount = analyticsAccount,
                fetchProfileUseCase = fetchUserProfileUseCaseDefault,
                updateProfileUseCase = updateProfileUseCaseDefault,
                authenticationDetailsProvider = authenticationDetailsProvider,
                authenticationStateProvider = authenticationStateProvider
            )
        }
    }

    // Static model with sample data for previews; all actions are no-ops.
    fun providePreview(): AccountViewModel =
        object : AccountViewModel {
            override val events: Events = Events()

            // Nothing writes to this MutableStateFlow, so collectors see this single signed-in,
            // results-ready state for the model's whole lifetime; the profile fields are passed
            // positionally, in ProfileState's constructor order.
            override val uiStateFlow: StateFlow<AccountUIState> = MutableStateFlow(
                AccountUIState.empty().copy(
                    dataState = DataState.ResultsReady,
                    isSignedIn = true,
                    profileState = ProfileState(
                        "Jane",
                        "Doe",
                        "A1A1A1",
                        "5550000000",
                        "jane.doe@mail.example",
                        "Google",
                        "Jane D"
                    )
                )
            )

            // The custom getter builds a new no-op analytics object on every read rather than
            // holding one instance.
            override val analyticsAccount: AnalyticsAccount
                get() = object : AnalyticsAccount {
                    override fun trackDeleteAccountAction() {}

                    override fun trackDeleteAccountError() {}

                    override fun trackDeleteAccountView() {}

                    override fun trackEditProfileSave() {}

                    override fun trackEditProfileView() {}

                    override fun trackShareApp() {}

                    override fun trackViewFAQ() {}
                }

            // This config is also rebuilt on every read; every feature flag returns true, and the
            // URL and debug text properties are blank.
            override val config: AccountViewConfigProvider
                get() = object : AccountViewConfigProvider {
                    override val appVersion: String
                        get() = "Preview Version 1.0"

                    override val debugInfo: String
                        get() = ""

                    override val FAQsUrl: String
                        get() = ""

                    // Declared to return Nothing?, so the only possible value is null, whatever
                    // profileId is passed.
                    override fun getPreferenceCenterUrl(profileId: String?): Nothing? = null

                    override val privacyPolicyUrl: String
                        get() = ""

                    override val isAdChoiceEnabled: Boolean
                        get() = true

                    override val isDeleteAccountEnabled: Boolean
                        get() = true

                    override val isPreferenceCenterEnabled: Boolean
                        get() = true

                    override val isSignInEmailEnabled: Boolean
                        get() = true

                    override val isSignInFacebookEnabled: Boolean
                        get() = true

                    override val isSignInGoogleEnabled: Boolean
                        get() = true
                }

            // None of the event handlers below touch uiStateFlow, so interacting with the preview
            // never changes what it shows.
            override fun onUiEvent(uiEvent: AccountUiEvent) {}

            override fun onDebug() {}

            override fun onEditProfileHide() {}

            override fun onEditProfileSave() {}

            override fun onEditProfileSaveValidation() {}

            override fun onEditProfileValueChanged(newState: ProfileEditState) {}

            override fun onEditProfileView() {}

            override fun onFAQHide() {}

            override fun onFAQView() {}

            override fun onPreferenceCenterHide() {}

            override fun onPreferenceCenterUpdated() {}

            override fun onPreferenceCenterView() {}

            override fun onRefresh() {}
        }
}
